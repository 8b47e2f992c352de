package greenfoot;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The stand-in's start, in place of opening the scenario in the engine and pressing Run: creates
 * the world that project.greenfoot names, shows it in a window and runs about 60 act cycles a
 * second on a thread of their own until Greenfoot.stop() is called.
 */
public class Launcher
{
    public static void main(String[] args) throws Exception
    {
        String name = Greenfoot.projectProperty("world.lastInstantiated");
        World first = (World) Class.forName(name).getDeclaredConstructor().newInstance();
        Greenfoot.setWorld(first);
        AtomicReference<BufferedImage> frame = new AtomicReference<>(render(first));
        JPanel view = new JPanel()
        {
            @Override
            protected void paintComponent(Graphics g)
            {
                super.paintComponent(g);
                g.drawImage(frame.get(), 0, 0, null);
            }
        };
        view.setBackground(Color.WHITE);
        view.setPreferredSize(new Dimension(first.getWidth(), first.getHeight()));
        SwingUtilities.invokeAndWait(() ->
        {
            JFrame window = new JFrame(name);
            window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            window.addKeyListener(new KeyAdapter()
            {
                @Override
                public void keyPressed(KeyEvent e)
                {
                    Greenfoot.setKeyDown(KeyEvent.getKeyText(e.getKeyCode()).toLowerCase(), true);
                }

                @Override
                public void keyReleased(KeyEvent e)
                {
                    Greenfoot.setKeyDown(KeyEvent.getKeyText(e.getKeyCode()).toLowerCase(), false);
                }
            });
            window.add(view);
            window.pack();
            window.setVisible(true);
        });
        new Thread(() ->
        {
            boolean running = true;
            while (running)
            {
                running = Greenfoot.step();
                frame.set(render(Greenfoot.getWorld()));
                view.repaint();
                try
                {
                    // Pauses a fixed 16 ms after each cycle (1000 / 60 in integer division),
                    // whereas the Greenfoot engine sets the pause from its speed slider.
                    Thread.sleep(1000 / 60);
                }
                catch (InterruptedException e)
                {
                    return;
                }
            }
        }, "act").start();
    }

    /**
     * Draws each actor's image centred on its location and turned by its rotation.
     */
    private static BufferedImage render(World world)
    {
        BufferedImage frame = new BufferedImage(world.getWidth(), world.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = frame.createGraphics();
        // Paints only the actors over the panel's white background, whereas the Greenfoot engine
        // also paints the world's background image beneath them.
        for (Actor actor : world.actors)
        {
            if (actor.image != null)
            {
                AffineTransform place = AffineTransform.getRotateInstance(Math.toRadians(actor.rotation), actor.x, actor.y);
                place.translate(actor.x - actor.image.awt.getWidth() / 2, actor.y - actor.image.awt.getHeight() / 2);
                g.drawImage(actor.image.awt, place, null);
            }
        }
        g.dispose();
        return frame;
    }
}
