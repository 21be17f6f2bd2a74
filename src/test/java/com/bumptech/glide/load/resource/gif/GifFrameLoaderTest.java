/*
 * Builds a three-frame GIF in memory, serves it from a local HTTP server and loads it into an
 * ImageView through ImageLoaderProxy inside a Robolectric activity. The test then alternates
 * advancing the main looper's clock with short real sleeps. After each step it draws the view into
 * a bitmap and collects the colour of the centre pixel. It passes once red, green and blue have
 * all been seen within ten seconds, which requires the animation to move from frame to frame.
 */
package com.bumptech.glide.load.resource.gif;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.talrator.img.ImageLoaderProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Glide's GifDrawable runs its frames through the app's copy of GifFrameLoader. Native graphics, so
 * that the frames are really decoded and drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifFrameLoaderTest {

    /** An 8x8 GIF with one solid frame per colour, each shown for 100 ms. */
    private static byte[] gif(int... colors) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Uses the first GIF writer ImageIO offers; writing a sequence lets each frame carry its
        // own metadata.
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (int color : colors) {
                BufferedImage frame = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
                // Fills the 8x8 frame row by row: i = 13 sets pixel x 5, y 1.
                for (int i = 0; i < 64; i++) {
                    frame.setRGB(i % 8, i / 8, color);
                }
                IIOMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(frame), null);
                String format = meta.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree(format);
                ((IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0)).setAttribute("delayTime", "10");
                meta.setFromTree(format, root);
                writer.writeToSequence(new IIOImage(frame, null, meta), null);
            }
            writer.endWriteSequence();
        }
        return bytes.toByteArray();
    }

    @Test
    public void gifLoadedIntoImageViewAdvancesItsFrames() throws Exception {
        List<Integer> frames = List.of(Color.RED, Color.GREEN, Color.BLUE);
        byte[] gif = gif(Color.RED, Color.GREEN, Color.BLUE);
        // Port 0 lets the system choose a free port, which is read back when building the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/frames.gif", exchange -> {
            exchange.sendResponseHeaders(200, gif.length);
            exchange.getResponseBody().write(gif);
            exchange.close();
        });
        server.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView image = new ImageView(activity);
        activity.setContentView(image, new ViewGroup.LayoutParams(40, 40));

        ImageLoaderProxy.loadImage(activity, image, "http://127.0.0.1:" + server.getAddress().getPort() + "/frames.gif");

        Set<Integer> shown = new LinkedHashSet<>();
        Bitmap screen = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Stops as soon as every frame colour has been seen, or after ten seconds of real time.
        for (long end = System.currentTimeMillis() + 10000; !shown.containsAll(frames) && System.currentTimeMillis() < end; ) {
            // Moves the main looper's clock 50 ms ahead so scheduled frame changes run; the real
            // sleep gives background loading and decoding time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            image.draw(new Canvas(screen));
            // Samples the middle of the 40x40 view; getPixel must equal the Color constant exactly
            // for the set to match.
            shown.add(screen.getPixel(20, 20));
        }
        server.stop(0);
        // When a frame never shows, the message lists the colours that were seen, in order.
        assertTrue(shown.toString(), shown.containsAll(frames));
    }
}
