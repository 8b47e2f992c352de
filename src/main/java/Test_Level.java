/*
 * The playing world, 600 by 400 pixels: it places the player, four Sand tiles and the score and
 * health displays, then spawns Balls at random each step while a Player exists. Once the player is
 * gone it sets gameover, and on the next step it shows the final score in a dialog and stops the
 * run. Ball and Score read and change the score through addToScore and getScore.
 */
import greenfoot.Greenfoot;
import greenfoot.World;

import javax.swing.JOptionPane;

public class Test_Level extends World
{
    public Test_Level()
    {    
        super(600, 400, 1); 
        prepare();
    }
    
    public int score = 0;
    public boolean gameover = false;
    public Player sonic;
    
    private void prepare()
    {
        sonic = new Player();
        addObject(sonic,251,236);
        Sand sand5 = new Sand();
        addObject(sand5,366,379);
        Sand sand6 = new Sand();
        addObject(sand6,525,379);
        Sand sand7 = new Sand();
        addObject(sand7,73,379);
        Sand sand8 = new Sand();
        addObject(sand8,208,379);
        Score score = new Score();
        addObject(score,50,325);
        Health health = new Health();
        addObject(health,48,347);
    }
    public void act()
    {
        // gameover is set one step before it is acted on, so the dialog appears on the step after
        // the player disappears.
        if (gameover)
        {
            JOptionPane.showMessageDialog(null, "Game Over!\n"
            +"Your score: "+score);
            Greenfoot.stop();
        }
        if (getObjects(Player.class).size()>0)
            createEnemies();
        else
            gameover = true;
    }
    private void createEnemies()
    {
        // On average one Ball per 200 steps, entering at the left or right edge at a random height
        // in [0, height).
        if (Math.random() < .005)
        {
            int xside;
            if (Math.random()<.5)
                xside = 0;
            else
                xside = getWidth();
            addObject(new Ball(),xside, (int)(Math.random()*(getHeight())));
        }
    }
    public void addToScore(int amt)
    {
        score += amt;
    }
    public int getScore()
    {
        return score;
    }
}
