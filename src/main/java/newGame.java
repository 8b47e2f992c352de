/*
 * A menu target that replaces the world with a new Test_Level when any Beam touches it.
 */
import greenfoot.Actor;
import greenfoot.Greenfoot;

public class newGame extends Actor
{
    public void act() 
    {
        if (getIntersectingObjects(Beam.class).size()>0)
        Greenfoot.setWorld(new Test_Level());
    }
}
