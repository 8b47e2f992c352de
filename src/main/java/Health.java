/*
 * Shows the player's health as red text. It redraws only when the value it last drew differs from
 * Player.getHP, and once no Player can be found the lookup throws and the catch shows 0.
 */
import greenfoot.Actor;
import greenfoot.GreenfootImage;

import java.awt.Color;

public class Health extends Actor
{
    Player player;
    GreenfootImage health;
    /**
     * Starting at 0 makes the first step redraw while the player still has health.
     */
    int hp=0;
    public void act()
    {
        try{
            player = getWorld().getObjects(Player.class).get(0);
            if (hp != player.getHP())
            {
                hp = player.getHP();
                refresh();
            }  
        }
        catch (Exception e)
        {
            hp = 0;
            refresh();
        }
    }
    private void refresh()
    {
        health = new GreenfootImage(100, 20);
        health.setColor(new Color(255,0,0));
        health.drawString("Health: "+hp,10,10);
        setImage(health);
    }
}
