/*
 * Uploads two small temp files through QiniuUploadUtils as a logged-in user, then fetches each
 * returned URL over HTTP and compares the bytes with what was written. The callback stores either
 * a copy of the URL list or a marker string, and await polls until one arrives. The instanceof
 * check then prints the marker if the upload failed. The returned addresses start with the test
 * server's url(), so the files are read back from it.
 */
package com.dranolix.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranolix.AppHost;
import com.dranolix.global.BaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.Server;

/**
 * The app's Qiniu upload: the upload info comes from the backend, the files go to the address the
 * token names, and the URLs handed back serve the files.
 */
@RunWith(RobolectricTestRunner.class)
public class QiniuUploadTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // The upload info comes from the backend, which needs a logged-in user's token.
        BaseApp.saveUserInfo("13900000000", "", server.loginToken("13900000000"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void uploadedFilesAreServedAtTheReturnedUrls() throws Exception {
        byte[] thumb = "thumb-bytes".getBytes(StandardCharsets.UTF_8);
        byte[] video = "video-bytes".getBytes(StandardCharsets.UTF_8);
        // The extensions matter: the returned URLs must end with them.
        File thumbFile = folder.newFile("thumb.jpg");
        File videoFile = folder.newFile("clip.mp4");
        Files.write(thumbFile.toPath(), thumb);
        Files.write(videoFile.toPath(), video);

        AtomicReference<Object> answer = new AtomicReference<>();
        QiniuUploadUtils.getInstance().uplaodQiniu(Arrays.asList(thumbFile.getPath(), videoFile.getPath()),
                new QiniuUploadUtils.MulitUploadCallback() {
                    @Override
                    public void success(List<String> imgUrl) {
                        answer.set(List.copyOf(imgUrl));
                    }

                    @Override
                    public void failed() {
                        answer.set("failed");
                    }
                });
        assertTrue(AppHost.await(() -> answer.get() != null));
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof List);

        @SuppressWarnings("unchecked")
        List<String> urls = (List<String>) answer.get();
        // The URLs come back in the order the paths were given, first the image and then the
        // video.
        assertEquals(2, urls.size());
        // Each URL must sit under the server's /files/ path and keep its file's extension.
        assertTrue(urls.get(0), urls.get(0).startsWith(server.url() + "/files/") && urls.get(0).endsWith(".jpg"));
        assertTrue(urls.get(1), urls.get(1).startsWith(server.url() + "/files/") && urls.get(1).endsWith(".mp4"));
        assertArrayEquals(thumb, get(urls.get(0)));
        assertArrayEquals(video, get(urls.get(1)));
    }

    private static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Opening the input stream sends the request, and a status of 400 or more throws here; the
        // stream is closed before the connection is disconnected.
        try (InputStream in = connection.getInputStream()) {
            assertEquals(200, connection.getResponseCode());
            return in.readAllBytes();
        } finally {
            connection.disconnect();
        }
    }
}
