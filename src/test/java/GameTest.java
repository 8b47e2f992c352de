/*
 * Drives the game through Greenfoot.step one act cycle at a time, pressing keys with setKeyDown,
 * and checks what can be seen afterwards: locations, object counts, hp, flags and score. The
 * helpers build on each other: run steps a fixed count, runUntil steps until a condition holds or
 * a cap is hit, hold presses keys around run, and menu and level set up a world and advance it to
 * a known state. The pressed-key set is static and shared by every test, so releaseKeys clears it
 * after each one. Each test installs its own world with setWorld.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import greenfoot.Greenfoot;

import java.awt.HeadlessException;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs of the game, played through the engine stand-in one act cycle at a time, then the rules
 * that they rest on.
 */
class GameTest
{
    /**
     * Without this, a test that fails inside hold would leave keys held down for the next test.
     */
    @AfterEach
    void releaseKeys()
    {
        for (String key : new String[] {"left", "right", "up", "space", "j"})
            Greenfoot.setKeyDown(key, false);
    }

    /**
     * The result of step is ignored, so a stop() call during a cycle does not end the loop.
     */
    private static void run(int cycles)
    {
        for (int i = 0; i < cycles; i++)
            Greenfoot.step();
    }

    /** Runs cycles until the condition holds, failing after the given number. */
    private static void runUntil(BooleanSupplier condition, int most)
    {
        // The condition is checked before each step, so one that already holds costs no cycles.
        // With most 60, up to 60 steps run, and the assertion fails on the 61st check.
        for (int i = 0; !condition.getAsBoolean(); i++)
        {
            assertTrue(i < most, "condition not met in " + most + " cycles");
            Greenfoot.step();
        }
    }

    /** Holds the keys for the given number of cycles. */
    private static void hold(int cycles, String... keys)
    {
        // Keys are down for exactly these cycles; hold(1, "left", "space") gives one cycle with
        // both held.
        for (String key : keys)
            Greenfoot.setKeyDown(key, true);
        run(cycles);
        for (String key : keys)
            Greenfoot.setKeyDown(key, false);
    }

    /** The title once the menu is up and the player has landed. */
    private static Title menu()
    {
        Title title = new Title();
        Greenfoot.setWorld(title);
        // 727 is the 600 + 1 + 126 cycles after which the title test finds the logo gone and the
        // menu up; the 40 more let the player land.
        run(727 + 40);
        return title;
    }

    /** A new level once the player has landed and can jump, cleared of enemies spawned so far. */
    private static Test_Level level()
    {
        Test_Level level = new Test_Level();
        Greenfoot.setWorld(level);
        run(60);
        // The removal happens only once, so enemies can still appear in later cycles.
        level.getObjects(Ball.class).forEach(level::removeObject);
        level.getObjects(BallAttack.class).forEach(level::removeObject);
        return level;
    }

    @Test
    void titleSequenceRaisesLogoAndSandThenOpensMenu()
    {
        Title title = new Title();
        Greenfoot.setWorld(title);
        // The logo is fetched before running because it is later removed from the world.
        Logo logo = title.getObjects(Logo.class).get(0);
        run(600);
        // After 600 cycles the count is 599, one behind the number of cycles run.
        assertEquals(599, logo.count);
        assertEquals(127, logo.getY());
        assertTrue(title.getObjects(Sand.class).isEmpty());
        // Cycle 601 is the first in which the logo rises (127 to 126) and the four Sand appear.
        run(1);
        assertEquals(126, logo.getY());
        assertEquals(4, title.getObjects(Sand.class).size());
        // This makes 727 cycles in all, the same count that menu() waits before its landing time.
        run(126);
        assertNull(logo.getWorld());
        for (Sand sand : title.getObjects(Sand.class))
            assertEquals(379, sand.getY());
        newGame target = title.getObjects(newGame.class).get(0);
        instructions help = title.getObjects(instructions.class).get(0);
        Player player = title.getObjects(Player.class).get(0);
        // The six coordinates are compared as one list, so a failure shows all of them together.
        assertEquals(List.of(561, 277, 30, 277, 300, 200),
            List.of(target.getX(), target.getY(), help.getX(), help.getY(), player.getX(), player.getY()));
    }

    @Test
    void shootingInstructionsTargetShowsDialog()
    {
        Title title = menu();
        // Left plus space aims the shot at the instructions target on the left (x 30).
        hold(1, "left", "space");
        // The tests expect a headless JVM: building the dialog throws HeadlessException, which
        // passes out through step and run.
        assertThrows(HeadlessException.class, () -> run(60));
        assertTrue(title.getObjects(Beam.class).isEmpty());
    }

    @Test
    void shootingNewGameTargetOpensLevel()
    {
        menu();
        // Right plus space aims at the newGame target at x 561.
        hold(1, "right", "space");
        runUntil(() -> Greenfoot.getWorld() instanceof Test_Level, 60);
        Test_Level level = (Test_Level) Greenfoot.getWorld();
        Player player = level.getObjects(Player.class).get(0);
        assertSame(level.sonic, player);
        // This is the player's start in the first cycle of the level, before it falls to the
        // ground at y 281.
        assertEquals(List.of(251, 236), List.of(player.getX(), player.getY()));
        assertEquals(4, level.getObjects(Sand.class).size());
        assertEquals(1, level.getObjects(Score.class).size());
        assertEquals(1, level.getObjects(Health.class).size());
    }

    @Test
    void arrowsRunAndUpJumpsBackToGround()
    {
        Player player = level().sonic;
        // After level()'s 60 cycles, the player rests at y 281.
        assertEquals(281, player.getY());
        hold(10, "right");
        assertTrue(player.facingright);
        // Within 10 held cycles of right, hspeed reaches exactly 2.0.
        assertEquals(2.0, player.hspeed, 1e-9);
        assertTrue(player.getX() > 251);
        hold(1, "left");
        assertFalse(player.facingright);
        hold(1, "up");
        // A single cycle of up is enough: one cycle later, the player is more than 11 px above the
        // ground.
        run(1);
        assertTrue(player.getY() < 270);
        runUntil(() -> player.getY() == 281, 80);
        // The extra cycle lets the landing settle vspeed to 0 and groundCondition into the range 2
        // to 14.
        run(1);
        assertEquals(0.0, player.vspeed);
        assertTrue(player.groundCondition >= 2 && player.groundCondition <= 14);
    }

    @Test
    void spaceFiresBeamTheWayThePlayerFacesThenWaitsOutRecharge()
    {
        Test_Level level = level();
        hold(1, "space");
        Beam beam = level.getObjects(Beam.class).get(0);
        assertTrue(beam.facingright);
        // The beam starts 5 px below the player's y of 281.
        assertEquals(286, beam.getY());
        int x = beam.getX();
        hold(34, "space");
        // The beam moves 7 px a cycle, so 34 cycles give 238 px. Holding space through all of them
        // fires nothing more, which shows the recharge lasts at least 34 cycles.
        assertEquals(x + 34 * 7, beam.getX());
        assertEquals(1, level.getObjects(Beam.class).size());
        hold(1, "space");
        assertEquals(2, level.getObjects(Beam.class).size());
    }

    @Test
    void ballsAppearAtEdgesAndFireAtThePlayer()
    {
        // This test uses a fresh level rather than level(), because it needs the enemies to spawn.
        Test_Level level = new Test_Level();
        Greenfoot.setWorld(level);
        Player player = level.sonic;
        // Invincibility keeps the player alive through waits of up to 20000 cycles.
        player.invincibility = true;
        runUntil(() -> !level.getObjects(Ball.class).isEmpty(), 20000);
        Ball ball = level.getObjects(Ball.class).get(0);
        // Balls appear on the left or right edge, x 0 or 599.
        assertTrue(ball.getX() == 0 || ball.getX() == 599);
        run(1);
        assertEquals(player.getX() > ball.getX(), ball.facingright);
        runUntil(() -> !level.getObjects(BallAttack.class).isEmpty(), 20000);
        assertTrue(level.getObjects(Ball.class).stream().anyMatch(b -> b.hp == 3));
        run(1);
        BallAttack shot = level.getObjects(BallAttack.class).get(0);
        double before = Math.hypot(player.getX() - shot.getX(), player.getY() - shot.getY());
        run(5);
        // Over 5 cycles the shot closes in on the player by more than 5 px.
        assertTrue(Math.hypot(player.getX() - shot.getX(), player.getY() - shot.getY()) < before - 5);
    }

    @Test
    void beamHittingBallCostsHpAndScores()
    {
        Test_Level level = level();
        Ball ball = new Ball();
        level.addObject(ball, 400, 200);
        level.addObject(new Beam(7, true), 400, 200);
        run(3);
        // hp and the number of BallAttack objects are checked as one sum, so the test does not fix
        // how the 3 is split between them.
        assertEquals(3, ball.hp + level.getObjects(BallAttack.class).size());
        assertTrue(level.getObjects(Beam.class).isEmpty());
        assertEquals(1, level.getScore());
        assertEquals(1, level.getObjects(Score.class).get(0).num);
    }

    @Test
    void ballAttacksCostHealthUntilThePlayerIsRemoved()
    {
        Test_Level level = level();
        Player player = level.sonic;
        Health health = level.getObjects(Health.class).get(0);
        // Placing the attack on the player makes the images overlap in the next cycle.
        level.addObject(new BallAttack(), player.getX(), player.getY());
        run(1);
        assertEquals(9, player.getHP());
        assertEquals(9, health.hp);
        assertTrue(level.getObjects(BallAttack.class).isEmpty());
        // health is set directly so that the next hit is the last one.
        player.health = 1;
        level.addObject(new BallAttack(), player.getX(), player.getY());
        run(1);
        assertNull(player.getWorld());
        assertEquals(0, health.hp);
    }

    @Test
    void gameOverShowsOnceNoPlayerIsLeft()
    {
        Test_Level level = level();
        run(1);
        assertFalse(level.gameover);
        level.removeObject(level.sonic);
        run(1);
        assertTrue(level.gameover);
        // Once gameover is set, the next cycle builds a UI component, which throws in a headless
        // JVM.
        assertThrows(HeadlessException.class, () -> run(1));
    }

    @Test
    void frictionStopsTheRunAndJLiftsOnlyInFlyMode()
    {
        Player player = level().sonic;
        hold(3, "left");
        // After 3 cycles of left, 10 cycles with no key bring hspeed back to 0.
        run(10);
        assertEquals(0.0, player.hspeed);
        // With flymode off, holding j leaves the player on the ground at y 281.
        hold(5, "j");
        assertEquals(281, player.getY());
        player.flymode = true;
        hold(5, "j");
        assertTrue(player.getY() < 281);
    }

    @Test
    void rapidFireShortensRechargeAndRailgunModeFiresRailguns()
    {
        Test_Level level = level();
        Player player = level.sonic;
        player.rapidfiremode = true;
        hold(11, "space");
        assertEquals(2, level.getObjects(Beam.class).size());
        // In rapid-fire mode, 11 held cycles give 2 beams and leave firing at 3.
        assertEquals(3, player.firing);
        player.railgun = true;
        // These 10 cycles let the recharge pass before the railgun shot.
        run(10);
        hold(1, "left", "space");
        Railgun shot = level.getObjects(Railgun.class).get(0);
        int x = shot.getX();
        run(1);
        // Railgun moves by (int)speed before adding acceleration, so a speed of 4.x moves it 4 px.
        // Facing left, x drops by 4.
        assertEquals(x - 4, shot.getX());
        runUntil(() -> shot.getWorld() == null, 200);
    }

    @Test
    void shotsLeaveAtTheWorldEdge()
    {
        Test_Level level = level();
        Beam beam = new Beam(7, true);
        // 595 + 7 is clamped to 599 by setLocation, which puts the beam on the edge, where it is
        // removed.
        level.addObject(beam, 595, 100);
        run(1);
        assertNull(beam.getWorld());
        // Only one cycle follows this removal; the game-over test shows that the second cycle
        // without a player throws.
        level.removeObject(level.sonic);
        BallAttack shot = new BallAttack();
        level.addObject(shot, 2000, 100);
        // addObject clamps the x of 2000 to the last column, 599.
        assertEquals(599, shot.getX());
        run(1);
        assertNull(shot.getWorld());
    }

    @Test
    void ballBelowZeroHpIsRemovedAndRailgunHitsScore()
    {
        Test_Level level = level();
        Ball ball = new Ball();
        ball.hp = 0;
        // The ball was added before the railgun, so in each cycle it acts first.
        level.addObject(ball, 400, 200);
        level.addObject(new Railgun(0, 4, .02), 400, 200);
        run(2);
        assertNull(ball.getWorld());
        assertTrue(ball.dead);
        assertTrue(level.getObjects(Railgun.class).isEmpty());
        assertEquals(1, level.getScore());
    }

    @Test
    void invincibilityBlocksDamageAndEachOverlappingAttackCounts()
    {
        Test_Level level = level();
        Player player = level.sonic;
        player.invincibility = true;
        level.addObject(new BallAttack(), player.getX(), player.getY());
        run(1);
        assertEquals(10, player.getHP());
        player.invincibility = false;
        level.addObject(new BallAttack(), player.getX(), player.getY());
        level.addObject(new BallAttack(), player.getX(), player.getY());
        run(1);
        // Two attacks overlapping the player in the same cycle each cost 1 hp (10 to 8), and both
        // are removed.
        assertEquals(8, player.getHP());
        assertTrue(level.getObjects(BallAttack.class).isEmpty());
    }
}
