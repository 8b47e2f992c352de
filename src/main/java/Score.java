/*
 * Shows the Test_Level score as blue text and redraws only when the score differs from the number
 * last drawn. num starts at -1, so the first step always draws, because the score starts at 0.
 */
import greenfoot.Actor;
import greenfoot.GreenfootImage;

import java.awt.Color;

public class Score extends Actor
{
    GreenfootImage score;
    Test_Level level;
    int num = -1;
    public void act()
    {
        level = (Test_Level)getWorld();
        if (num!=level.getScore())
            refresh();
    }
    private void refresh()
    {
        num = level.getScore();
        score = new GreenfootImage(100, 20);
        score.setColor(new Color(0,0,255));
        score.drawString("Score: "+num,10,10);
        setImage(score);
    }
}
