/*
 * An enemy that drifts at random, turns to face the player and now and then fires a BallAttack at
 * it. Each act step first checks for a hit, removes the ball once hp falls below zero, and
 * otherwise turns, moves, maybe fires and redraws. Both a hit and a shot cost one hp, and the
 * image is chosen from five by the hp that remains. Hits award score through the world, which must
 * be a Test_Level for the cast in isHit to work.
 */
import greenfoot.Actor;
import greenfoot.GreenfootImage;

public class Ball extends Actor
{
    /**
     * Starts at 4 and the ball is removed only when this drops below zero, so at hp 0 it stays
     * alive, showing b0, until one more hit.
     */
    int hp;
    GreenfootImage b4;
    GreenfootImage b3;
    GreenfootImage b2;
    GreenfootImage b1;
    GreenfootImage b0;
    GreenfootImage current;
    boolean facingright;
    /**
     * Set after removal so the rest of this step skips the methods that call getWorld, which
     * returns null once the actor is removed.
     */
    boolean dead=false;
    /**
     * Fractional velocities kept across steps; only their integer parts move the actor.
     */
    double xmomentum;
    double ymomentum;
    
    public void act() 
    {
        if (isHit())
            hp--;
        if (hp <0)
        {
            getWorld().removeObject(this);
            dead=true;
        }
        if(!dead)
        {
            setFace();
            makeMovement();
            // About one chance in a hundred each step, and only while hp is above 0, so firing can
            // bring hp down to 0 but never below it.
            if(Math.random()<.01&&hp>0)
                fire();
            image();
        }
    }
    public Ball()
    {
        hp = 4;
        b4 = new GreenfootImage("Ball4.gif");
        b3 = new GreenfootImage("Ball3.gif");
        b2 = new GreenfootImage("Ball2.gif");
        b1 = new GreenfootImage("Ball1.gif");
        b0 = new GreenfootImage("Ball0.gif");
    }
    
    public void makeMovement()
    {
        // A random walk: each step adds a value in [-0.5, 0.5), and the result is clamped to [-2,
        // 2].
        xmomentum += Math.random()-.5;
        if (xmomentum < -2)
            xmomentum = -2;
        if (xmomentum > 2)
            xmomentum = 2;
        
        // Here the clamp comes before the nudge, so ymomentum can reach just under 2.5 in either
        // direction, but truncation still moves at most 2 pixels.
        if (ymomentum < -2)
            ymomentum = -2;
        if (ymomentum > 2)
            ymomentum = 2;
        ymomentum += Math.random()-.5;
        // Stops downward drift once the next position would pass y 285, so the ball stays above
        // the ground; upward motion is still allowed.
        if (getY()+ymomentum > 285 &&  ymomentum > 0)
            ymomentum = 0;
        // The casts truncate toward zero, so momentum between -1 and 1 moves nothing, and 1.7
        // moves 1 pixel.
        setLocation (getX()+(int) xmomentum, getY()+(int)ymomentum);
    }
    public void fire()
    {
        hp--;
        getWorld().addObject(new BallAttack(), getX(), getY());
    }
    public void setFace()
    {
        try
        {
            // Throws if no Player is in the world; the empty catch then keeps the previous facing.
            Player player = getWorld().getObjects(Player.class).get(0);

            if (player.getX() < getX())
                facingright = false;
            else
                facingright = true;
        }
        catch (Exception e)
        {
            
        }
    }
    public boolean isHit()
    {
        // At most one projectile counts per step, and a Beam is checked before a Railgun; the
        // projectile is removed so it cannot hit again.
        if (getIntersectingObjects(Beam.class).size()>0)
        {
            getWorld().removeObject(getIntersectingObjects(Beam.class).get(0));
            Test_Level lvl = (Test_Level)getWorld();
            lvl.addToScore(1);
            return true;
        }
        else if (getIntersectingObjects(Railgun.class).size()>0)
        {
            getWorld().removeObject(getIntersectingObjects(Railgun.class).get(0));
            Test_Level lvl = (Test_Level)getWorld();
            lvl.addToScore(1);
            return true;
        }
        else
        return false;
    }
    public void image()
    {
        // An hp outside 0..4 leaves current unchanged. Fresh copies are made so the mirroring
        // below never builds up on the stored images.
        if (hp==4)
            current = new GreenfootImage(b4);
        else if (hp==3)
            current = new GreenfootImage(b3);
        else if (hp==2)
            current = new GreenfootImage(b2);
        else if (hp==1)
            current = new GreenfootImage(b1);
        else if (hp==0)
            current = new GreenfootImage(b0);
        if (facingright)
            current.mirrorHorizontally();
        setImage(current);
    }
}
