/* Stand-in for the maker's com.bralalio.j2ee.servlet.download.DownloadResponse: sends a stream as
   a file download. */
package com.bralalio.j2ee.servlet.download;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

public class DownloadResponse {
    private HttpServletResponse response;

    public DownloadResponse(HttpServletResponse response) {
        this.response = response;
    }

    /** Copies the stream to the response as an attachment with the file name, then closes it. */
    public void downloadInputStream(InputStream in, String fileName) throws IOException {
        if (in == null) {
            throw new FileNotFoundException("Nothing to download for " + fileName);
        }
        try {
            response.setContentType("application/octet-stream");
            response.setHeader("Content-Disposition", "attachment; filename=\"" + URLEncoder.encode(fileName, "UTF-8") + "\"");
            OutputStream out = response.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            out.flush();
        } finally {
            in.close();
        }
    }
}
