package greenfoot;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Greenfoot engine's Greenfoot class, not the engine itself: the keyboard, sounds
 * and the running world, with only the members that this project's classes call, and the few calls
 * by which the start and the tests drive it (step, getWorld and setKeyDown).
 */
public class Greenfoot
{
    private static final Set<String> keysDown = ConcurrentHashMap.newKeySet();
    private static volatile World world;
    private static volatile boolean stopped;
    private static Properties project;

    /**
     * Whether the named key (left, right, up, space, j, ...) is held down.
     */
    public static boolean isKeyDown(String keyName)
    {
        return keysDown.contains(keyName);
    }

    /**
     * Finds the file under sounds/ and plays nothing, as there is no sound device here.
     */
    public static void playSound(String soundFile)
    {
        if (Greenfoot.class.getResource("/sounds/" + soundFile) == null)
            throw new IllegalArgumentException("Could not find sound file: " + soundFile);
    }

    /**
     * Makes the world the one that runs from the next act cycle on.
     */
    public static void setWorld(World newWorld)
    {
        world = newWorld;
    }

    /**
     * Ends the run after the current act cycle.
     */
    public static void stop()
    {
        stopped = true;
    }

    /**
     * Runs one act cycle of the current world; false once stop() was called in it.
     */
    public static boolean step()
    {
        stopped = false;
        world.runCycle();
        return !stopped;
    }

    public static World getWorld()
    {
        return world;
    }

    /**
     * Presses or releases the named key.
     */
    public static void setKeyDown(String keyName, boolean down)
    {
        if (down)
            keysDown.add(keyName);
        else
            keysDown.remove(keyName);
    }

    /**
     * A setting from project.greenfoot on the classpath, or null.
     */
    static synchronized String projectProperty(String key)
    {
        if (project == null)
        {
            Properties loaded = new Properties();
            try (InputStream in = Greenfoot.class.getResourceAsStream("/project.greenfoot"))
            {
                loaded.load(in);
            }
            catch (IOException e)
            {
                throw new UncheckedIOException(e);
            }
            project = loaded;
        }
        return project.getProperty(key);
    }
}
