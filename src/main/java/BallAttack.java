/*
 * A projectile that aims once, on its first act step, at the player's position. It then moves 2
 * pixels per step on that heading until it reaches a world edge and removes itself;
 * Player.checkDamage also removes it on contact.
 */
import greenfoot.Actor;

public class BallAttack extends Actor
{
    boolean firstact=true;
    double radians;
    double degrees;
    public void act() 
    {
        // Aiming waits for act because the world, and with it the player, cannot be reached from
        // the constructor.
        if (firstact)
        {
            prepare();
            firstact=false;
        }
        move(2);
        if (getX() <= 0 || getX() >= getWorld().getWidth()-1
        || getY() <= 0 || getY() >= getWorld().getHeight()-1)
        getWorld().removeObject(this);
    }
    public void prepare()
    {
       try
        {
            Player player = getWorld().getObjects(Player.class).get(0);
            int goalX = player.getX()-getX();
            int goalY = player.getY()-getY();
            // atan only covers -90..90 degrees, so 180 is added when the target is to the left;
            // for example, an offset of (-3, -3) gives 45 + 180 = 225. With no Player, the catch
            // leaves the rotation at 0.
            radians = Math.atan((double)goalY/goalX);
            degrees = radians*180/Math.PI;
            if (goalX<0)
            degrees += 180;
            setRotation((int)degrees);
        }
        catch (Exception e)
        {
            
        }
    }
}
