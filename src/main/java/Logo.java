/*
 * Runs the title sequence from a step counter: three images at steps 0, 200 and 400, then from
 * step 600 the logo scrolls up one pixel per step while four Sand tiles are added low down and
 * climb into place. When the logo reaches y 0 it adds the two menu targets and a Player, so the
 * targets can be shot, and then removes itself.
 */
import greenfoot.Actor;
import greenfoot.Greenfoot;
import greenfoot.GreenfootImage;

public class Logo extends Actor
{
    public void act() 
    {
        // count starts at -1, so the first increment makes it 0 and the first branch runs on the
        // very first step.
        count++;
        if (count == 0)
        {
            setImage(sega);
            Greenfoot.playSound("SEGA.mp3");
        }
        if (count == 200)
            setImage(nintendo);
        if (count == 400)
            setImage(title);
        if (count>= 600)
            setLocation(getX(),getY()-1);
        if (count == 600)
        {
            getWorld().addObject(new Sand(), 366, 9000);
            getWorld().addObject(new Sand(), 525, 9000);
            getWorld().addObject(new Sand(), 73, 9000);
            getWorld().addObject(new Sand(), 208, 9000);
        }

        // Title starts the logo at y 127, and the first upward move at step 600 takes it to 126,
        // so y 0 is reached at count 726.
        if (getY() == 0)
        {
            getWorld().addObject(new newGame(),561,277);
            getWorld().addObject(new instructions(),30,277);
            getWorld().addObject(new Player(), getWorld().getWidth()/2, getWorld().getHeight()/2);
            // Removal comes last so the getWorld calls above still have a world.
            getWorld().removeObject(this);
        }
    }
    GreenfootImage sega;
    GreenfootImage nintendo;
    GreenfootImage title;
    int count;
    public Logo()
    {
        count = -1;
        sega = new GreenfootImage("sega.gif");
        nintendo = new GreenfootImage("nintendo.gif");
        title = new GreenfootImage("metroidsonic2.gif");
    }
}
