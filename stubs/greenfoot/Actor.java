package greenfoot;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Greenfoot engine's Actor, not the engine itself: an object with a location, a
 * rotation and an image in a World, with only the members that this project's classes call.
 */
public class Actor
{
    World world;
    int x;
    int y;
    int rotation;
    GreenfootImage image;

    /**
     * Starts with the class image that project.greenfoot names for this class or the nearest
     * superclass that has one.
     */
    public Actor()
    {
        for (Class<?> cls = getClass(); image == null && cls != Actor.class; cls = cls.getSuperclass())
        {
            String file = Greenfoot.projectProperty("class." + cls.getName() + ".image");
            if (file != null)
                image = new GreenfootImage(file);
        }
    }

    public void act()
    {
    }

    public int getX()
    {
        // This stub returns the stored x even after removal, unlike Greenfoot, which throws
        // IllegalStateException for an actor not in a world.
        return x;
    }

    public int getY()
    {
        return y;
    }

    /**
     * Moves to the given cell, kept inside the world's edges.
     */
    public void setLocation(int x, int y)
    {
        this.x = Math.max(0, Math.min(x, world.getWidth() - 1));
        this.y = Math.max(0, Math.min(y, world.getHeight() - 1));
    }

    /**
     * Moves the given distance along the rotation (0 is east, clockwise in degrees).
     */
    public void move(int distance)
    {
        double radians = Math.toRadians(rotation);
        setLocation(x + (int) Math.round(Math.cos(radians) * distance),
            y + (int) Math.round(Math.sin(radians) * distance));
    }

    public void setRotation(int rotation)
    {
        this.rotation = rotation;
    }

    public World getWorld()
    {
        return world;
    }

    /**
     * The other actors of the class (subclasses included) whose images overlap this one's, each
     * image centred on its actor's location.
     */
    protected <A> List<A> getIntersectingObjects(Class<A> cls)
    {
        List<A> found = new ArrayList<>();
        for (A other : world.getObjects(cls))
        {
            if (other != this && overlaps((Actor) other))
                found.add(other);
        }
        return found;
    }

    private boolean overlaps(Actor other)
    {
        return image != null && other.image != null
            && 2 * Math.abs(x - other.x) < image.awt.getWidth() + other.image.awt.getWidth()
            && 2 * Math.abs(y - other.y) < image.awt.getHeight() + other.image.awt.getHeight();
    }

    public void setImage(GreenfootImage image)
    {
        this.image = image;
    }

    public void setImage(String filename)
    {
        setImage(new GreenfootImage(filename));
    }
}
