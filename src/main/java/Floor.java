/*
 * Base actor type with no behaviour of its own; Sand extends it for the ground tiles.
 */
import greenfoot.Actor;

public class Floor extends Actor
{
    public void act() 
    {
    }
}
