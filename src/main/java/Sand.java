/**
 * A ground tile that rises one pixel per step while below y 379 and then stays there, so tiles
 * added lower slide up into place.
 */
public class Sand extends Floor
{
    public void act() 
    {
        if (getY()>379)
        setLocation(getX(),getY()-1);
    }    
}
