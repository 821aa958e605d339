/*
 * Drawing helpers on an AWT Graphics for lines, solid or dashed arrows with captions, arcs, dots,
 * beveled frames, triangles and rotated quadrangles. Each call draws straight onto the Graphics
 * passed in, and the class holds no state apart from the constant PI that the angle arithmetic
 * divides. The arrow methods build on drawAngleline and drawMline, and angleOfline converts two
 * points into the angle they expect. Most methods put back the caller's color and font before
 * returning, but the triangle and quadrangle outline and fill methods leave the color they set.
 */
package com.bralalio.starflow.designer.util.Graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

public class GraphicsBean{
  double PI=6.2831852;
  public void drawLine(Graphics g,int x1,int y1,int x2,int y2,String s,Color color,Font f)//画直线

  {
    // The color and font are saved first because the caption changes both and must not leak into
    // the caller's later drawing.
    Color c=g.getColor();//First, we store the old color
    Font font=g.getFont();
    g.drawLine(x1,y1,x2,y2);//drawline
    g.setColor(color);//change color and font
    g.setFont(f);
    // The caption sits 10 pixels to one side of the midpoint: for x1=0 and x2=100 it starts at
    // (0+100+20)/2=60, and for a line drawn leftward it starts 10 pixels left of the midpoint.
    if(x2>x1)
    g.drawString(s,(x1+x2+20)/2, (y1+y2)/2);//draw string s
    else
      g.drawString(s,(x1+x2-20)/2, (y1+y2)/2);

    g.setColor(c);
    g.setFont(font);//restore color and font

  }
  public void drawAngleline(Graphics g,int x,int y,int length,double angle)//以(x,y)为起点,
    {//长度lenght，角度为angle的线

      // The end point is start plus length times (cos angle, sin angle), truncated to int, with
      // angle in radians.
      g.drawLine(x,y,x+(int)(length*Math.cos(angle)),
      y+(int)(length*Math.sin(angle)));
}
  public void drawArrow(Graphics g,int x1,int y1,int x2,int y2) //画出箭头

  {
    Font f=new Font("Dialog",Font.BOLD,15);
    // A single-space caption in black keeps the shared arrow routine from showing visible text.
    drawArrow(g,x1,y1,x2,y2," ",Color.black,f);
  }
  public void drawArrow(Graphics g,int x1,int y1,int x2,int y2,String s,Color color,Font f) //画出箭头

  {
    int length=8;
    // Half the opening of the head is PI/12, about 0.52 radians with this PI.
    double wide=PI/24*2;
    Color c=g.getColor();//First, we store the old color
    Font font=g.getFont();
         // The angle comes from angleOfline, and the branch below picks the barb directions from
         // its range.
         double angle=angleOfline(x1,y1,x2,y2);
         g.drawLine(x1,y1,x2,y2);
         if(angle<=PI/2)            {

             // Each barb is an 8-pixel stroke from the end point (x2,y2), at angle+PI/2 offset by
             // plus or minus wide.
             drawAngleline(g,x2,y2,length,PI/2+angle-wide);
             drawAngleline(g,x2,y2,length,PI/2+angle+wide);
         }
         else            {

             drawAngleline(g,x2,y2,length,angle-PI/2-wide);
             drawAngleline(g,x2,y2,length,angle-PI/2+wide);
         }
       g.setColor(color);//change color and font
    g.setFont(f);
    if(x2>x1)
    g.drawString(s,(x1+x2+20)/2, (y1+y2)/2);//draw string s
    else
      g.drawString(s,(x1+x2-20)/2, (y1+y2)/2);

    g.setColor(c);
    g.setFont(font);//restore color and font
  }
  public void drawArrow(Graphics g,int x,int y,int length,double angle)//从(x,y)起点,
    {//长度lenght，角度为angle的箭头

      Font f = new Font("Dialog",Font.BOLD,15);
      drawArrow(g,x,y,length,angle," ",Color.black,f);

    }
  public void drawArrow(Graphics g,int x,int y,int length,double angle,String s,Color color,Font f) //画出箭头

  {
    int l=8;
    double k=PI/24*2;
    Color c=g.getColor();//First, we store the old color
    Font font=g.getFont();
    // The shaft is drawn from (x,y) first; x2 and y2 recompute its end so that the head and
    // caption sit on it.
    drawAngleline(g,x,y,length,angle);
    int x2=x+(int)(length*Math.cos(angle));
    int y2=y+(int)(length*Math.sin(angle));
    if(angle<=PI/2)
    {
      drawAngleline(g,x2,y2,l,PI/2+angle-k);
      drawAngleline(g,x2,y2,l,PI/2+angle+k);

      g.setColor(color);//change color and font
    g.setFont(f);
      // The caption goes 15 pixels below the tip in this branch and 10 pixels above it in the
      // other.
      g.drawString(s,x2,y2+15);
    }
    else
    {
      drawAngleline(g,x2,y2,l,angle-PI/2-k);
      drawAngleline(g,x2,y2,l,angle-PI/2+k);
      g.setColor(color);//change color and font
    g.setFont(f);
      g.drawString(s,x2,y2-10);
    }

    g.setColor(c);
    g.setFont(font);//restore color and font
  }
  public void drawCircle(Graphics g,int x,int y,int radius,int a1,int a2)
    //以(x,y)为圆心，半径为radius,
    //起始角度为a1，转过的角度为a2

  {
    // drawArc takes a bounding box, so the center becomes a square of side 2*radius, and a1 and a2
    // are in degrees.
    g.drawArc(x-radius,y-radius,2*radius,2*radius,a1,a2);
  }
  //merrow
  public void drawMarrow(Graphics g,int x,int y,int length,double angle,String s,Color color,Font f) //画出虚线箭头

  {
    int l=8;
    double k=PI/24*2;
    Color c=g.getColor();//First, we store the old color
    Font font=g.getFont();
    // The shaft is dashed through drawAnglemline, while the head barbs below are solid and match
    // drawArrow.
    drawAnglemline(g,x,y,length,angle);
    int x2=x+(int)(length*Math.cos(angle));
    int y2=y+(int)(length*Math.sin(angle));
    if(angle<=PI/2)
    {
      drawAngleline(g,x2,y2,l,PI/2+angle-k);
      drawAngleline(g,x2,y2,l,PI/2+angle+k);

      g.setColor(color);//change color and font
    g.setFont(f);
      g.drawString(s,x2,y2+15);
    }
    else
    {
      drawAngleline(g,x2,y2,l,angle-PI/2-k);
      drawAngleline(g,x2,y2,l,angle-PI/2+k);
      g.setColor(color);//change color and font
    g.setFont(f);
      g.drawString(s,x2,y2-10);
    }

    g.setColor(c);
    g.setFont(font);//restore color and font
  }
  //end merrow
  //fillarrow
  public void drawFillarrow(Graphics g,int x,int y,double angle)
  {
    int length=10;
    int []px=new int[3];
    int []py=new int[3];
    double k=PI/24*2;
    Color c=g.getColor();//First, we store the old color
    // The head is always filled in red, and only the color is restored afterwards because the font
    // is never touched.
    g.setColor(Color.red);
    // The tip is the point (x,y), and the other two corners lie 10 pixels away along the same barb
    // angles that drawArrow uses.
    px[0]=x;
    py[0]=y;
    if(angle<=PI/2)
    {
      px[1]=px[0]+(int)(length*Math.cos(PI/2+angle-k));
      py[1]=py[0]+(int)(length*Math.sin(PI/2+angle-k));
      px[2]=px[0]+(int)(length*Math.cos(PI/2+angle+k));
      py[2]=py[0]+(int)(length*Math.sin(PI/2+angle+k));
    }
    else
    {
      px[1]=px[0]+(int)(length*Math.cos(angle-PI/2-k));
      py[1]=py[0]+(int)(length*Math.sin(angle-PI/2-k));
      px[2]=px[0]+(int)(length*Math.cos(angle-PI/2+k));
      py[2]=py[0]+(int)(length*Math.sin(angle-PI/2+k));
    }
    g.fillPolygon(px,py,3);
    g.setColor(c);
  }
  //end fillarrow
  public void drawMline(Graphics g,int x1,int y1,int x2,int y2)//画出虚线

  {
    double d=Math.sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));//总长度

    // The line is split into steps of 5 pixels, and any remainder shorter than one step is left
    // undrawn; coincident points give d=0, so n=0 and nothing is drawn.
    int n=(int)(d/5);//必须划虚线的次数

    int xxx=x1;
    int yyy=y1;

    for(int i=0;i<n;i++)       {
 // Each step end is placed along the exact direction and rounded, so the rounding error does not
 // build up from step to step.
 int x22=x1+(int)Math.round(5*(i+1)*(x2-x1)/d);
 // Only even steps are drawn, so for d=23 the pieces from 0 to 5 and from 10 to 15 appear and the
 // rest stays blank.
 int yy=y1+(int)Math.round(5*(i+1)*(y2-y1)/d);         if(i%2==0) g.drawLine(xxx,yyy,x22,yy);
         xxx=x22;
         yyy=yy;
   }
 }
 public void drawAnglemline(Graphics g,int x,int y,int length,double angle)//以(x,y)为起点,
   {//长度lenght，角度为angle的虚线

     drawMline(g,x,y,x+(int)(length*Math.cos(angle)),
     y+(int)(length*Math.sin(angle)));
  }
  public double angleOfline(int x1,int y1,int x2,int y2){

    double n = (x2-x1);
    // Identical points give 0/0, so acos returns NaN.
    double m = Math.sqrt((x2-x1)*(x2-x1) + (y2-y1)*(y2-y1)); //假设框框为矩形
    double angle = Math.acos(n/m);
     // acos alone gives 0 to PI for the x direction, and the y2<y1 case is reflected as PI minus
     // that value.
     if(y2<y1){
        angle=PI-angle;
    }
    return angle;
  }
  public double angleOfoval(int x1,int y1,int x2,int y2,int radius1,int radius2){
  // The numerator and denominator weight the y and x offsets by the two radii; only the x1>=x2
  // case is reflected below.
  double n = radius1*radius1*(y1-y2);
  double m = Math.sqrt(Math.pow(radius2,4)*(x1-x2)*(x1-x2) + Math.pow(radius1,4)*(y1-y2)*(y1-y2));
  double angle = Math.acos(n/m);
  if(x1>=x2){
    angle=PI-angle;
  }
  return angle;
    // 因为假设框框为椭圆，所以与椭圆上的点(X2,Y2)连结，要注意ANGLE的范围

  }
public void fillCircle(Graphics g, int x, int y, int radius, Color color)
{
   Color c = g.getColor();
   g.setColor(color);
   g.fillArc(x - radius, y - radius, 2 * radius, 2 * radius, 0, 360);
   g.setColor(c);
 }
public void fillCircle(Graphics g, int centerX, int centerY, int centerRadius, int dotRadius, Color drawColor, Color centerColor, double angle) {
   Color c = g.getColor();
   // The dot is centered centerRadius away from the center point, opposite the direction of angle,
   // and dotRadius is subtracted to turn that center into the oval's top-left corner.
   int x = centerX - (int)(dotRadius + centerRadius * Math.cos(angle));
   int y = centerY - (int)(dotRadius + centerRadius * Math.sin(angle));
   g.setColor(drawColor);
   g.fillOval(x, y, 2 * dotRadius, 2 * dotRadius);
   g.setColor(c);
 }
/*
*画凸出效果的矩形的函数
*/
 public void Bar(Graphics g,int x,int y,int w,int h,int status){
   // Status 0 draws the top and left edges white and the bottom and right edges black, status 1
   // swaps them, and any other value uses the current color for all four edges.
   if(status == 0)
     g.setColor(Color.white);
   if(status == 1)
     g.setColor(Color.black);
   g.drawLine(x,y,x + w,y);
   g.drawLine(x,y,x,y + h);
   if(status == 1)
     g.setColor(Color.white);
   if(status == 0)
     g.setColor(Color.black);
   g.drawLine(x + w,y,x + w,y + h);
   g.drawLine(x,y + h,x + w,y + h);
 }
 /*
 *画凸出效果的边框
 */
 public void drawborder(Graphics g,int x,int y,int a){
   // For x=100, y=50 and a=3, the outer raised bar spans 0 to 99 by 0 to 49, and the inner sunken
   // bar starts at (3,3) with size 93 by 43.
   Bar(g,0,0,x - 1,y - 1,0);
   Bar(g,a,a,x - (2*a + 1),y - (2*a + 1),1);
 }
 /*
 *画三角形
 */
 public void drawTriangle(Graphics g,Color color,int x1,int y1,int x2,int y2,int x3,int y3){
   Polygon pygn = new Polygon();
   pygn.addPoint(x1,y1);
   pygn.addPoint(x2,y2);
   pygn.addPoint(x3,y3);
   // The color is set and not restored, so the caller's next drawing keeps it.
   g.setColor(color);
   g.drawPolygon(pygn);
 }
 public void drawTriangle(Graphics g, Color color, Point p1, Point p2, Point p3) {
    Polygon pygn = new Polygon();
    pygn.addPoint(p1.x,p1.y);
    pygn.addPoint(p2.x,p2.y);
    pygn.addPoint(p3.x,p3.y);
    g.setColor(color);
    g.drawPolygon(pygn);
 }
 /*
 *填充三角形
 */
 public void fillTriangle(Graphics g,Color color,int x1,int y1,int x2,int y2,int x3,int y3){
   Polygon pygn = new Polygon();
   pygn.addPoint(x1,y1);
   pygn.addPoint(x2,y2);
   pygn.addPoint(x3,y3);
   g.setColor(color);
   g.fillPolygon(pygn);
 }
 public void fillTriangle(Graphics g,Color color,Point p1,Point p2,Point p3){
   Polygon pygn = new Polygon();
   pygn.addPoint(p1.x,p1.y);
   pygn.addPoint(p2.x,p2.y);
   pygn.addPoint(p3.x,p3.y);
   g.setColor(color);
   g.fillPolygon(pygn);
 }
 public void drawQuadrangle(Graphics g, Color c, int startX, int startY, int width, int height, double rotation){
      // With rotation 0 the corners are (startX,startY), (startX+height,startY),
      // (startX+height,startY-width) and (startX,startY-width), so height runs along x and width
      // runs upward.
      rotation = -rotation;
      Polygon p = new Polygon();
      p.addPoint(startX, startY);
      int ex = (int)(startX + height * Math.cos(rotation));
      int ey = (int)(startY - height * Math.sin(rotation));
      p.addPoint(ex, ey);
      p.addPoint((int)(ex - width * Math.sin(rotation)), (int)(ey - width * Math.cos(rotation)));
      p.addPoint((int)(startX - width * Math.sin(rotation)), (int)(startY - width * Math.cos(rotation)));
      g.setColor(c);
      g.drawPolygon(p);
  }
  public void fillQuadrangle(Graphics g, Color c, int startX, int startY, int width, int height, double rotation){
      rotation = -rotation;
      Polygon p = new Polygon();
      p.addPoint(startX, startY);
      int ex = (int)(startX + height * Math.cos(rotation));
      int ey = (int)(startY - height * Math.sin(rotation));
      p.addPoint(ex, ey);
      p.addPoint((int)(ex - width * Math.sin(rotation)), (int)(ey - width * Math.cos(rotation)));
      p.addPoint((int)(startX - width * Math.sin(rotation)), (int)(startY - width * Math.cos(rotation)));
      g.setColor(c);
      g.fillPolygon(p);
  }
  /**
   * The shape is filled with c, outlined with ca, and then the caller's color is restored.
   */
  public void fillQuadrangle(Graphics g, Color c, Color ca, int startX, int startY, int width, int height, double rotation){
      Color oldColor = g.getColor();
      rotation = -rotation;
      Polygon p = new Polygon();
      p.addPoint(startX, startY);
      int ex = (int)(startX + height * Math.cos(rotation));
      int ey = (int)(startY - height * Math.sin(rotation));
      p.addPoint(ex, ey);
      p.addPoint((int)(ex - width * Math.sin(rotation)), (int)(ey - width * Math.cos(rotation)));
      p.addPoint((int)(startX - width * Math.sin(rotation)), (int)(startY - width * Math.cos(rotation)));
      g.setColor(c);
      g.fillPolygon(p);
      g.setColor(ca);
      g.drawPolygon(p);
      g.setColor(oldColor);
  }
}
