/*
 * The player's normal shot. It moves sideways by its speed each step, switches between two images
 * every two steps and removes itself at the left or right edge. When it touches a Ball it sets a
 * flag and is removed on the next step, unless Ball.isHit removes it first.
 */
import greenfoot.Actor;
import greenfoot.GreenfootImage;

public class Beam extends Actor
{
    double speed;
    boolean facingright;
    boolean hit = false;
    /**
     * Cycles 1 to 4: 1 and 2 show beam1, and 3 and 4 show beam2.
     */
    int image;
    GreenfootImage beam1;
    GreenfootImage beam2;
    public void act() 
    {
        if (hit)
        {
            getWorld().removeObject(this);
        }
        else
        {
        if (facingright)
            setLocation(getX()+(int)(speed),getY());
        else
            setLocation(getX()-(int)(speed),getY());
        if (image == 1 || image == 2)
            setImage(beam1);
        else
            setImage(beam2);
        image++;
        if (image==5)
            image=1;
        if (getX() <= 0 || getX() >= getWorld().getWidth()-1)
        getWorld().removeObject(this);
        else if (getIntersectingObjects(Ball.class).size()>0)
        {
            hit = true;
        }
        }
    }
    public Beam(double sp, boolean right)
    {
        speed = sp;
        facingright = right;
        beam1 = new GreenfootImage("Beam1.gif");
        beam2 = new GreenfootImage("Beam2.gif");
        image = 1;
        // Mirroring happens once, on this instance's own images, because act reuses them without
        // copying.
        if (!facingright)
        {
            beam1.mirrorHorizontally();
            beam2.mirrorHorizontally();
        }
    }
}
