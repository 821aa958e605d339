/*
 * Opens a frame holding a panel whose paintComponent sets the colour to black and calls
 * GraphicsBean.drawArrow at (200,200), with 10 and 10 as its last two arguments.
 */
package com.bralalio.starflow.designer.test;

import com.bralalio.starflow.designer.util.Graphics.GraphicsBean;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 画图辅助类测试
 */
public class TestGraphicsBeanUtil extends JPanel
{
    final static Color bg = Color.white;
    final static Color fg = Color.black;
    final static int x0 = 50;
    final static int y0 = 50;
    final static int x1 = 200;
    final static int y1 = 200;
    final static int width = 100;
    final static int height = 100;

    public void paintComponent(Graphics g)
    {
        GraphicsBean bean = new GraphicsBean();
        g.setColor(Color.black);
        bean.drawArrow(g, x1, y1,10,10);

    }

    public static void main(String[] s)
    {
        JFrame f = new JFrame("TestGraphicsBeanUtil");
        // Closing the window ends the whole JVM through System.exit, not just this frame.
        f.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                System.exit(0);
            }
        });

        TestGraphicsBeanUtil g = new TestGraphicsBeanUtil();
        // The panel is added to the content pane's centre region, whose layout sizes it to fill
        // the frame's content area.
        g.setSize(new Dimension(550, 100));
        f.getContentPane().add("Center", g);
        f.setVisible(true);
    }
}
