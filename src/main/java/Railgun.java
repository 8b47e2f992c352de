import greenfoot.Actor;

/**
 * Player shot that moves along its rotation, a little faster each act, until it reaches a world
 * edge.
 */
public class Railgun extends Actor
{
    double speed;
    double acceleration;
    public void act() 
    {
        move((int)speed);
        speed += acceleration;
        // Locations clamp to the edge cells, so reaching one ends the shot; nothing may follow the
        // removal, as getWorld() is then null.
        if (getX() <= 0 || getX() >= getWorld().getWidth()-1
        || getY() <= 0 || getY() >= getWorld().getHeight()-1)
        getWorld().removeObject(this);
    }
    public Railgun(int rotation, double sp, double acc)
    {
        setRotation(rotation);
        speed = sp;
        acceleration = acc;
    }
}
