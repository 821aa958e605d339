/*
 * Draws a short line and the text "Line2D" onto a 400x200 RGB BufferedImage and writes it out as a
 * JPEG file. main fills the shared image field first, and createJpg then encodes whatever that
 * field holds, so the field has to be set before createJpg is called.
 */
package com.bralalio.starflow.designer.test;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class TestUI {
    
    
    BufferedImage image; 


    // to save BufferedImage as JPEG image
     public void createJpg(String filename) {
        try { 
            FileOutputStream out     = new FileOutputStream(filename); 
            BufferedOutputStream bos = new BufferedOutputStream(out);
            // The encoder writes through the buffered stream; closing bos flushes the buffer and
            // also closes the file stream beneath it.
            JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(bos);  
            encoder.encode(image);
            bos.close();
        }
        catch (FileNotFoundException ex) {
            System.out.println(ex);
        }
        catch (IOException e) {
            System.out.println(e);
        }
    }
    
    public static void main(String[] args)
    {
        int width = 400;
        int height = 200;
        
        System.out.println("---------  start ---------------");
        
        TestUI tu = new TestUI();
        tu.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        
        Graphics2D g = (Graphics2D) tu.image.getGraphics();
        
        Shape shp = new Line2D.Double(10,10,30,30);
        g.draw(shp);
        g.drawString("Line2D", 50, 50);
        
        String name = "E:\\Work\\工作中临时备份文件\\aaa.jpg";
        
        tu.createJpg(name);
        System.out.println("-----------  end ---------------");

    }

}
