/*
 * Shows a Swing window for testing arrow drawing. paintComponent calls t55555_drawArrow along both
 * diagonals, the vertical and the horizontal of a square, once in each direction. Each of the
 * three arrow routines takes the same from and to points and rejects null or equal ones. They
 * differ only in how they find the two head lines at the 'to' end: swanky_drawArrow works out the
 * head points with sines and cosines per quadrant, while the two t55555 routines rotate the
 * Graphics2D and then restore its transform.
 */
package com.bralalio.starflow.designer.test;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class TestDrawArrow extends JComponent
{
    public static void main(String[] args)
    {
        JFrame frame = new JFrame("DrawArrow ----- by sample_author");
        frame.getContentPane().add(new TestDrawArrow());
        frame.setSize(275, 150);
        frame.setLocationRelativeTo(null);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
    }

    public void paintComponent(Graphics g)
    {
        Graphics2D g2d = (Graphics2D)g;

        double start = 10;
        double end = 100;
        // temp is the midpoint 55 of the range 10 to 100, used for the vertical and horizontal
        // lines through the centre.
        double temp = (start + end) / 2;
        
        /* 
        + + + + + +
        +         +
        +         +
        +         +
        + + + + + +
        */
        
        t55555_drawArrow(g2d, new Point2D.Double(start, start), new Point2D.Double(end, end));
        // Drawing the same segment back the other way puts a second head at its other end.
        t55555_drawArrow(g2d, new Point2D.Double(end, end), new Point2D.Double(start, start));
        t55555_drawArrow(g2d, new Point2D.Double(start, end), new Point2D.Double(end, start));
        t55555_drawArrow(g2d, new Point2D.Double(end, start), new Point2D.Double(start, end));

        /* 
        + + + + + + +
        +     +     +
        +     +     +
        + + + + + + +
        */
        
        t55555_drawArrow(g2d, new Point2D.Double(temp, start), new Point2D.Double(temp, end));
        t55555_drawArrow(g2d, new Point2D.Double(temp, end), new Point2D.Double(temp, start));

        /* 
        +           +
        +           +
        + + + + + + +
        +           +
        +           +
        */
        
        t55555_drawArrow(g2d, new Point2D.Double(start, temp), new Point2D.Double(end, temp));
        t55555_drawArrow(g2d, new Point2D.Double(end, temp), new Point2D.Double(start, temp));
    }

    /**画箭头*/
    public void swanky_drawArrow(Graphics2D g2d, Point2D from, Point2D to)
    {
        if(from == null || to == null || from.equals(to)) 
        {
            throw new IllegalArgumentException("Start point and end point cannot be null and should different.");
        }

        double arrowLen = 10;//箭头线的长度
        double angelAB = 30;//箭头线与AB线的夹角

        //动态运算
        double x1 = from.getX();
        double y1 = from.getY();
        double x2 = to.getX();
        double y2 = to.getY();
        double lenAB = from.distance(to);

        // angleA is the acute angle of AB against the horizontal, 0 to 90 degrees, because the
        // absolute rise is used; the branches below restore the quadrant signs.
        double angleA = Math.toDegrees(Math.asin(Math.abs(y1-y2) / lenAB));
        // The head lines sit 30 degrees to either side of AB, so C uses angleA-30 and D uses
        // angleA+30, each 10 units long.
        double dy1 = arrowLen * Math.sin(Math.toRadians(angleA - angelAB));
        double dx1 = arrowLen * Math.cos(Math.toRadians(angleA - angelAB));
        double dy2 = arrowLen * Math.sin(Math.toRadians(angleA + angelAB));
        double dx2 = arrowLen * Math.cos(Math.toRadians(angleA + angelAB));

        //箭头线的坐标C，D
        double xC = 0, yC = 0, xD = 0, yD = 0;

        // Each branch offsets C and D from the tip back toward 'from'. Example: from (0,0) to
        // (10,0) gives angleA 0, dx1 and dx2 about 8.66, dy1 -5 and dy2 5; the last branch then
        // yields C (1.34, 5) and D (1.34, -5).
        if (x1 > x2)
        {
            if (y1 > y2)
            {
                xC = x2 + dx1;
                yC = y2 + dy1;
                xD = x2 + dx2;
                yD = y2 + dy2;
            }
            else
            {
                xC = x2 + dx1;
                yC = y2 - dy1;
                xD = x2 + dx2;
                yD = y2 - dy2;
            }
        }
        else
        {
            if (y1 > y2)
            {
                xC = x2 - dx1;
                yC = y2 + dy1;
                xD = x2 - dx2;
                yD = y2 + dy2;
            }
            else
            {
                xC = x2 - dx1;
                yC = y2 - dy1;
                xD = x2 - dx2;
                yD = y2 - dy2;
            }
        }

        //从CD->AB->画箭头
        g2d.draw(new Line2D.Double(new Point2D.Double(xC, yC), to));
        g2d.draw(new Line2D.Double(new Point2D.Double(xD, yD), to));
        g2d.draw(new Line2D.Double(from, to));
    }
    
    /**画箭头*/
    public void t55555_drawArrow(Graphics2D g2d, Point2D from, Point2D to)
    {
        if(from == null || to == null || from.equals(to)) 
        {
            throw new IllegalArgumentException("Start point and end point cannot be null and should different.");
        }
        
        /*
         *          - |
         *        - * |
         *      -     |
         *    -       |
         *  * * * * * |
         *    -       |
         *   -        |
         *  -         |
         */
        double arrowLen = 10;//箭头线的长度
        double angelAB = Math.toRadians(30);//箭头线与AB线的夹角

        double dx1 = arrowLen * Math.cos(angelAB);
        double dy1 = arrowLen * Math.sin(angelAB);

        // The transform is saved so the translate and rotate below apply only to the head; without
        // restoring it, the AB line and any later drawing would land in the shifted, turned frame.
        AffineTransform bak = g2d.getTransform();
        
        //最坐标轴平移
        g2d.translate(to.getX(), to.getY());
        //算出直线于坐标轴的旋转角度并旋转
        double angle = Math.acos((to.getX() - from.getX()) / from.distance(to));
        int direction = (from.getY() > to.getY() ? -1 : 1);
        angle *= direction;//默认的旋转角度是以顺时针旋转的
        g2d.rotate(angle);
        //箭头线的终点坐标C，D---(-dx1, -dy1),(-dx1, dy1)
        g2d.draw(new Line2D.Double(0, 0, -dx1, -dy1));
        g2d.draw(new Line2D.Double(0, 0, -dx1, dy1));
        //画完后要还原坐标轴
        g2d.setTransform(bak);
        
        //画AB线
        g2d.draw(new Line2D.Double(from, to));
    }

    /**画箭头*/
    public void t55555_atan_drawArrow(Graphics2D g2d, Point2D from, Point2D to)
    {
        if(from == null || to == null || from.equals(to)) 
        {
            throw new IllegalArgumentException("Start point and end point cannot be null and should different.");
        }
        
        /*
         *          - |
         *        - * |
         *      -     |
         *    -       |
         *  * * * * * |
         *    -       |
         *   -        |
         *  -         |
         */
        double arrowLen = 10;//箭头线的长度
        double angelAB = Math.toRadians(30);//箭头线与AB线的夹角

        double dx1 = arrowLen * Math.cos(angelAB);
        double dy1 = arrowLen * Math.sin(angelAB);

        AffineTransform afftBak = g2d.getTransform();
        
        g2d.translate(to.getX(), to.getY());
        
        double x1 = from.getX();
        double y1 = from.getY();
        double x2 = to.getX();
        double y2 = to.getY();
        
        double angle = 0.0d;
        // atan of the slope covers only -90 to 90 degrees, so a leftward line adds π. Vertical
        // lines, where the slope would divide by zero, get ±90 degrees directly, positive when the
        // line runs down the screen.
        if(x1 < x2)
        {
            angle = Math.atan((y1-y2)/(x1-x2));
            g2d.rotate(angle);
        }
        else if(x1 > x2)
        {
            angle = Math.PI + Math.atan((y1-y2)/(x1-x2));
            g2d.rotate(angle);
        }
        else if(y1 < y2)
        {
            angle = (Math.PI/2);
            g2d.rotate(angle);
        }
        else if(y1 > y2)
        {
            angle = -(Math.PI/2);
            g2d.rotate(angle);
        }
        
        // This is the same head as in t55555_drawArrow: the angle turns the rotated x-axis along
        // AB, so both lines lean back toward 'from'.
        g2d.draw(new Line2D.Double(0, 0, -dx1, -dy1));
        g2d.draw(new Line2D.Double(0, 0, -dx1, dy1));
        g2d.setTransform(afftBak);
        
        g2d.draw(new Line2D.Double(from, to));
    }
}
