/*
 * The actor the player controls. Each act step it counts down its cooldowns, turns held keys into
 * speed changes, shots and jumps, sorts out ground contact, picks an animation frame, applies
 * friction, takes damage and then moves by its truncated speeds. The frame is chosen in layers:
 * setRunImage sets a run frame, the ground state may replace it, and firing overrides both before
 * updateImage mirrors it for facing. When health reaches 0 the actor removes itself, and Health
 * and Test_Level notice this because they find no Player.
 */
import greenfoot.Actor;
import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;

public class Player extends Actor
{
    
    final GreenfootImage stand;
    final GreenfootImage run1;
    final GreenfootImage run2;
    final GreenfootImage run3;
    final GreenfootImage run4;
    final GreenfootImage standfire;
    final GreenfootImage runfire;
    final GreenfootImage jump;
    final GreenfootImage land;
    /**
     * A fresh copy each step, so mirroring in updateImage never changes the final template images.
     */
    GreenfootImage Current;
    double hspeed;
    double vspeed;
    int runimage;
    /**
     * Set to 1 while airborne and counted up on each grounded step; values 2 to 14 give 13 steps
     * of the landing frame before standing.
     */
    int groundCondition;
    /**
     * Steps left before space can fire again; firing is the steps left to show the firing frame.
     */
    int recharge;
    int firing = 0;
    int health = 10;
    final double MAXHSPEED = 7;
    final double MAXVSPEED = 6;
    final double GRAVITY = 0.4;
    final double FRICTION = .2;
    final double SPEED = .35;
    /**
     * A lighter gravity, used while j is held in flymode.
     */
    final double GRAVITY2 = .2;
    double currentgravity;
    boolean canJump;
    boolean facingright = true;
    boolean running;
    boolean flymode = false;
    boolean rapidfiremode = false;
    boolean invincibility = false;
    boolean railgun = false;
    
    public void act()
    {
        setImage("Ball0.gif");
        
        recharge--;
        if (recharge < 0)
            recharge = 0;
        
        firing--;
        if (firing < 0)
            firing = 0;
        
        processKeys();
        setRunImage();
        setGroundCondition();
        
        if (groundCondition==1)
        {
            gravity();
            Current = new GreenfootImage(jump);
            Current.rotate(90);
        }
        else if (groundCondition>=2 && groundCondition<=14)
        {
            // Landing zeroes vertical speed so the actor rests where onGround snapped it, at y
            // 281.
            vspeed=0;
            Current = new GreenfootImage(land);
        }
        else
        {
            if (!running)
                Current = new GreenfootImage(stand);
            // Jumping is allowed again only after the landing steps are over.
            canJump = true;
        }
        if (firing > 0)
        {
            if (running)
                Current = new GreenfootImage(runfire);
            else
                Current = new GreenfootImage(standfire);
        }
        friction();
        checkDamage();
        updateImage();
        completeMovements();
        if (health<=0)
        getWorld().removeObject(this);
    }
    public Player()
    {
        stand = new GreenfootImage("Stand.gif");
        run1 = new GreenfootImage("Run 1.gif");
        run2 = new GreenfootImage("Run 2.gif");
        run3 = new GreenfootImage("Run 3.gif");
        run4 = new GreenfootImage("Run 4.gif");
        standfire = new GreenfootImage("Stand Fire.gif");
        runfire = new GreenfootImage("Run Fire.gif");
        jump = new GreenfootImage("Jump.gif");
        land = new GreenfootImage("Land.gif");
        runimage = 1;
        recharge = 0;
        firing = 0;
    }
    private void processKeys()
    {
       
       // These are reset every step so they reflect only the keys held now.
       running = false;
       this.currentgravity = GRAVITY;
       if (Greenfoot.isKeyDown("left"))
       {
           facingright = false;
           sidewaysMovement();
           running = true;
       }
       // With both arrows held, right is handled last, so it wins the facing and the two 0.4
       // pushes cancel unless a clamp was hit.
       if (Greenfoot.isKeyDown("right"))
       {
           facingright = true;
           sidewaysMovement();
           running = true;
       }
       if (Greenfoot.isKeyDown("space"))
       {
           if (recharge <=0)
            fire();
       }
       if (Greenfoot.isKeyDown("up"))
       {
           if (canJump)
            jump();
       }
       if (Greenfoot.isKeyDown("j"))
        if (flymode)
        {
            vspeed -= .5;
            currentgravity = GRAVITY2;
        }
    }
    private void checkDamage()
    {
        // Loops until every overlapping attack is removed, so each one costs one health in the
        // same step unless invincibility is on.
        while (getIntersectingObjects(BallAttack.class).size()>0)
        {
            getWorld().removeObject(getIntersectingObjects(BallAttack.class).get(0));
            if (!invincibility)
            {
                    health--;
                    Greenfoot.playSound("Hurt.mp3");
            }
        }
    }
    private boolean onGround()
    {
        // The actor's bottom is taken as 19 below its centre; at or past y 300 it is snapped to y
        // 281.
        if (getY()+19 >= 300)
        {
            setLocation(getX(),281);
            return true;
        }
        else
            return false;
    }
    private void jump()
    {   
        // Gravity takes 0.4 from this per airborne step, so the rise lasts about 12 / 0.4 = 30
        // steps.
        vspeed = -12;
        canJump = false;
        Greenfoot.playSound("Jump.mp3");
    }
    private void fire()
    {
        if (railgun)
        {
            int rotation = 0;
            if (!facingright)
                rotation = 180;
            getWorld().addObject(new Railgun(rotation,4,.02),getX(),getY()+5);
        }
        else
        {
            getWorld().addObject(new Beam(7, facingright), getX(), getY()+5);
        }
        // Normal shots show the firing frame for 15 steps with 35 steps between shots; rapid fire
        // uses 3 and 10.
        firing = 15;
        recharge = 35;
        if (rapidfiremode)
        {
            firing = 3;
            recharge = 10;
        }
        
        Greenfoot.playSound("Shoot.wav");
    }
    private void gravity()
    {
        vspeed +=currentgravity;
        if (vspeed > MAXVSPEED)
            vspeed = MAXVSPEED;
    }
    /**
     * A held arrow adds 0.4 and friction takes 0.2, a net 0.2 per step; speed levels off at 6.8
     * after 34 steps, which moves 6 pixels per step after truncation.
     */
    private void friction()
    {
        if (hspeed>0)
        {
            hspeed -= FRICTION;
            if (hspeed<0)
                hspeed=0;
        }
        if (hspeed<0)
        {
            hspeed += FRICTION;
            if (hspeed>0)
                hspeed=0;
        }
    }
    private void completeMovements()
    {
        // Both speeds are truncated toward zero, so values under 1 in size move nothing.
        setLocation(getX()+(int)(hspeed),getY()+(int)(vspeed));
    }
    private void setGroundCondition()
    {
        if (onGround())
            groundCondition++;
        else
            groundCondition=1;
    }
    private void setRunImage()
    {
        if (runimage==1||runimage==2)
        {
            Current = new GreenfootImage(run1);
        }
        else if (runimage==3 || runimage == 4)
        {
            Current = new GreenfootImage(run2);
        }
        else if (runimage==5||runimage==6)
        {
            Current = new GreenfootImage(run3);
        }
        else
            Current = new GreenfootImage(run4);
        // Cycles 1 to 8, so each of the four run frames shows for two steps.
        runimage++;
        if (runimage==9)
            runimage=1;
    }
    private void sidewaysMovement()
    {
        if (facingright)
        {
            hspeed+=0.4;
            if (hspeed>MAXHSPEED)
                hspeed = MAXHSPEED;
        }
        else
        {
            hspeed-=0.4;  
            if (hspeed<-MAXHSPEED)
                hspeed = -MAXHSPEED;
        }
    }
    private void updateImage()
    {
        if (!facingright)
            Current.mirrorHorizontally();
        
        setImage(Current);
    }
    /**
     * Spawns a Ball at a random height on the left or right edge, with a 0.005 chance per call.
     */
    private void createEnemies()
    {
        if (Math.random() < .005)
        {
            int xside;
            if (Math.random()<.5)
                xside = 0;
            else
                xside = getWorld().getWidth();
            getWorld().addObject(new Ball(),xside, (int)(Math.random()*(getWorld().getHeight())));
        }
    }
    public int getHP()
    {
        return health;
    }
}
