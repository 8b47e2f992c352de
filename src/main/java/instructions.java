/*
 * A menu target that shows the controls in a blocking dialog when a Beam touches it. The Beam is
 * removed first, so one shot opens the dialog only once.
 */
import greenfoot.Actor;

import javax.swing.JOptionPane;

public class instructions extends Actor
{
    public void act() 
    {
        if (getIntersectingObjects(Beam.class).size()>0)
        {
            getWorld().removeObject(getIntersectingObjects(Beam.class).get(0));
            JOptionPane.showMessageDialog(null,"Play as Varia-Suit Sonic to fight off enemies!\n"
            +"Use the arrow keys to move and jump\n"
            +"and the Space Bar to fire!");
        }
    }
}
