/*
 * Converts an SVG file on local disk to JPEG using Batik's JPEGTranscoder at quality 0.8. Any
 * exception fails the test, whether it is a missing input file, an output that cannot be opened or
 * a transcoding error.
 */
package com.bralalio.starflow.admin.monitor.test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.JPEGTranscoder;

public class SaveAsJPEGTest extends TestCase {
	
	public void testSaveAsJPEG() {
		try {
			JPEGTranscoder transcoder = new JPEGTranscoder();
			transcoder.addTranscodingHint(JPEGTranscoder.KEY_QUALITY, new Float(.8));
			// Setup input
			String svgURI = new File("C:/Temp/ProcessStatusGraphServlet.svg").toURL().toString();
			TranscoderInput input = new TranscoderInput(svgURI);
			// Setup output
			OutputStream ostream = new FileOutputStream("C:/Temp/out.jpg");
			// The finally block closes the output stream even when transcoding throws, and the
			// outer catch then fails the test.
			try {
				TranscoderOutput output = new TranscoderOutput(ostream);
				// Do the transformation
				transcoder.transcode(input, output);
				// Clean up
				ostream.flush();
			} finally {
				ostream.close();
			}
		} catch (Exception e) {
			Assert.fail();
		}
	}
}
