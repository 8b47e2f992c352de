package greenfoot;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

/**
 * Stand-in for the Greenfoot engine's GreenfootImage, not the engine itself: a picture that can be
 * loaded from images/ on the classpath, copied, mirrored, turned and drawn on, with only the members
 * that this project's classes call.
 */
public class GreenfootImage
{
    private static final Map<String, BufferedImage> files = new ConcurrentHashMap<>();
    BufferedImage awt;
    private Color color = Color.BLACK;

    public GreenfootImage(String filename)
    {
        BufferedImage file = files.computeIfAbsent(filename, GreenfootImage::read);
        awt = new BufferedImage(file.getWidth(), file.getHeight(), BufferedImage.TYPE_INT_ARGB);
        redraw(file, new AffineTransform());
    }

    public GreenfootImage(GreenfootImage image)
    {
        this(image.awt.getWidth(), image.awt.getHeight());
        redraw(image.awt, new AffineTransform());
        color = image.color;
    }

    /**
     * A blank, fully transparent image.
     */
    public GreenfootImage(int width, int height)
    {
        awt = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public void mirrorHorizontally()
    {
        AffineTransform flip = new AffineTransform(-1, 0, 0, 1, awt.getWidth(), 0);
        redraw(awt, flip);
    }

    /**
     * Turns the picture about its centre, keeping the image's size.
     */
    public void rotate(int degrees)
    {
        redraw(awt, AffineTransform.getRotateInstance(Math.toRadians(degrees),
            awt.getWidth() / 2.0, awt.getHeight() / 2.0));
    }

    public void setColor(Color color)
    {
        this.color = color;
    }

    /**
     * Draws the text in the current colour with its baseline at y.
     */
    public void drawString(String string, int x, int y)
    {
        Graphics2D g = awt.createGraphics();
        g.setColor(color);
        g.drawString(string, x, y);
        g.dispose();
    }

    /**
     * Reads a file once; the result is only ever drawn from, never changed.
     */
    private static BufferedImage read(String filename)
    {
        try (InputStream in = GreenfootImage.class.getResourceAsStream("/images/" + filename))
        {
            BufferedImage loaded = in == null ? null : ImageIO.read(in);
            if (loaded == null)
                throw new IllegalArgumentException("Could not load image: " + filename);
            return loaded;
        }
        catch (IOException e)
        {
            throw new IllegalArgumentException("Could not load image: " + filename, e);
        }
    }

    private void redraw(BufferedImage source, AffineTransform transform)
    {
        BufferedImage result = new BufferedImage(awt.getWidth(), awt.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = result.createGraphics();
        g.drawImage(source, transform, null);
        g.dispose();
        awt = result;
    }
}
