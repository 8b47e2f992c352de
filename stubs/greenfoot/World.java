package greenfoot;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Greenfoot engine's World, not the engine itself: a grid of one-pixel cells that
 * holds actors in the order they were added, with only the members that this project's classes
 * call.
 */
public abstract class World
{
    final List<Actor> actors = new ArrayList<>();
    private final int width;
    private final int height;

    /**
     * The project uses a cell size of 1, so a cell is one pixel here.
     */
    public World(int worldWidth, int worldHeight, int cellSize)
    {
        width = worldWidth;
        height = worldHeight;
    }

    public void act()
    {
    }

    public void addObject(Actor object, int x, int y)
    {
        object.world = this;
        object.setLocation(x, y);
        actors.add(object);
    }

    public void removeObject(Actor object)
    {
        if (actors.remove(object))
            object.world = null;
    }

    /**
     * The actors of the class, subclasses included, in the order they were added.
     */
    public <A> List<A> getObjects(Class<A> cls)
    {
        List<A> found = new ArrayList<>();
        for (Actor actor : actors)
        {
            // A null class throws here, unlike Greenfoot, which returns every actor for null.
            if (cls.isInstance(actor))
                found.add(cls.cast(actor));
        }
        return found;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    /**
     * One act cycle: the world's act, then each actor that was here when the cycle began and is
     * still here when its turn comes.
     */
    void runCycle()
    {
        act();
        for (Actor actor : new ArrayList<>(actors))
        {
            if (actor.world == this)
                actor.act();
        }
    }
}
