/*
 * Shows a Swing window whose white panel paints one filled red arrowhead. paintComponent moves the
 * origin to the start point and rotates it toward the end point, so the head's shape is built in
 * that turned frame with no trigonometry of its own.
 */
package com.bralalio.starflow.designer.test;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class TestArrowLinePanel extends JPanel
{
    Line2D line = new Line2D.Float(100, 100, 300, 300);

    TestArrowLinePanel()
    {
        this.setBackground(Color.white);
    }
    
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D)g;
        g2d.setColor(Color.red);
        
        double x0 = 100, x1 = 100;
        double y0 = 300, y1 = 300;

        //取得两点距离  
        double l = Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
        // Translate comes before rotate so the turn happens about the start point, not about the
        // panel's corner.
        g2d.translate(x0, y0);
        double angle = Math.atan2(y1 - y0, x1 - x0);
        g2d.rotate(angle);
        // The head is a closed four-point outline: the tip at distance l on the rotated x-axis,
        // wings 10 units back and 5 to each side, and a notch only 7 back, which gives the
        // swept-back shape.
        GeneralPath alineup = new GeneralPath();
        alineup.moveTo((float) l, 0);
        alineup.lineTo((float) l - 10, -5);
        alineup.lineTo((float) l - 7, 0);
        alineup.lineTo((float) l - 10, 5);
        alineup.lineTo((float) l, 0);
        
        alineup.closePath();
        g2d.fill(new Area(alineup));
    }
    
    public static void main(String[] args)
    {
        JFrame frame = new JFrame("DrawArrow ----- by sample_author");
        frame.getContentPane().add(new TestArrowLinePanel());
        frame.setSize(275, 150);
        frame.setLocationRelativeTo(null);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
    }
}
