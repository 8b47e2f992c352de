/*
 * The start world, 600 by 400 pixels, which holds only the Logo that runs the title sequence.
 */
import greenfoot.World;

public class Title extends World
{
    public Title()
    {    
        super(600, 400, 1); 
        prepare();
    }
    private void prepare()
    {
        Logo logo = new Logo();
        addObject(logo,304,117);
        // Puts the logo at (301, 127), the point its upward scroll starts from.
        logo.setLocation(301,127);
    }
}
