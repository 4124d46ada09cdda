/*
 * Simulates one run: a character, platforms, springs, coins and gems in a 15-unit-wide world that
 * extends upward. update moves the character first so heightSoFar is current, then the platforms
 * and items, then the score, collisions and the game-over check, and reports events through the
 * WorldListener. A non-permanent platform more than 12 units below the best height is moved 50
 * units up and given new items. Springs, coins and gems below that line are dropped, so the level
 * keeps being generated ahead of the player.
 */
package com.ralbezo.jumping.superjumpadoodle.free;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class World {

    /**
     * Callbacks through which the world reports jumps, pickups with their position, and character
     * unlocks to whoever created it.
     */
    public interface WorldListener {
        public void jump();

        public void highJump();

        public void coin(float x, float y);

        public void gem(float x, float y);

        public void unlockCharacter(CharacterType characterType);
    }

    public static final float WORLD_WIDTH = 15f;
    public static final float WORLD_INITIAL_HEIGHT = 50f;
    public static final int WORLD_STATE_RUNNING = 0;
    public static final int WORLD_STATE_GAME_OVER = 1;
    public static final Vector2 GRAVITY = new Vector2(0, -18);
    public static final Vector2 SPACE_GRAVITY = new Vector2(0, -10);

    public int score;

    private float achievementTimer = 0;

    public final Character character;
    public final List<Platform> platforms;
    public final List<Spring> springs;
    public final List<Coin> coins;
    public final List<Gem> gems;
    public final WorldListener listener;
    public final Random rand;

    public float heightSoFar;
    public int pickupPoints;
    public int state;

    public World(SuperJumpadoodle game, WorldListener listener) {
        this.character = new Character(WORLD_WIDTH / 3, 2);
        this.platforms = new ArrayList<Platform>();
        this.springs = new ArrayList<Spring>();
        this.coins = new ArrayList<Coin>();
        this.gems = new ArrayList<Gem>();
        this.listener = listener;
        this.rand = new Random();
        generateInitialLevel();
        this.heightSoFar = 0;
        this.pickupPoints = 0;
        this.state = WORLD_STATE_RUNNING;
    }

    public void resetCharacterPos() {
        this.character.position.x = WORLD_WIDTH / 3;
        this.character.position.y = 2;
    }

    private void generateInitialLevel() {
        float maxJumpHeight;
        // maxJumpHeight sets the platform spacing: 225 / 36 = 6.25 units under GRAVITY, or 225 /
        // 20 = 11.25 for DROID under SPACE_GRAVITY.
        if (character.characterType == CharacterType.DROID) {
            maxJumpHeight = 225f / (2 * -SPACE_GRAVITY.y);
        } else {
            maxJumpHeight = 225f / (2 * -GRAVITY.y);
        }
        float y = 0;
        int type;
        float x;
        while (y < WORLD_INITIAL_HEIGHT) {

            if (rand.nextFloat() > 0.8f) {
                type = Platform.PLATFORM_TYPE_MOVING;
            } else {
                type = Platform.PLATFORM_TYPE_STATIC;
            }

            // x spans 1.05 to 13.95, which keeps the whole 2.1-wide platform inside the 15-wide
            // world.
            x = rand.nextFloat() * 12.9f + Platform.PLATFORM_WIDTH / 2;
            Platform platform = new Platform(type, x, y);
            platforms.add(platform);

            // Springs go only on non-moving platforms, because a spring's position never changes;
            // it is placed resting on the platform's top surface.
            if (rand.nextFloat() > 0.8f && type != Platform.PLATFORM_TYPE_MOVING) {
                springs.add(new Spring(platform.position.x, platform.position.y + Platform.PLATFORM_HEIGHT / 2 + Spring.SPRING_HEIGHT / 2));
            }

            // Coins appear on about half of the platforms and gems on about 5%, each up to 1 unit
            // right of the platform centre and 0.8 to 3.8 units above it.
            if (rand.nextFloat() > 0.5f) {
                coins.add(new Coin(platform.position.x + rand.nextFloat(), platform.position.y + 0.8f + rand.nextFloat() * 3));
            }

            if (rand.nextFloat() > 0.95f) {
                gems.add(new Gem(platform.position.x + rand.nextFloat(), platform.position.y + 0.8f + rand.nextFloat() * 3));
            }

            // The first row also gets a floor of permanent platforms at x = 1.05, 3.15, ..., 15.75
            // (eight of them, 2.1 apart), and permanent platforms are never recycled or
            // pulverized.
            if (y == 0) {
                for (float i = Platform.PLATFORM_WIDTH / 2; i < 16; i = i + Platform.PLATFORM_WIDTH) {
                    platforms.add(new Platform(Platform.PLATFORM_TYPE_PERMANENT, i, 0));
                }
            }

            // Above y = 2, each step adds three more permanent platforms within ±2 units of y;
            // because they are never recycled, they stay in the first 50 units.
            if (y > 2) {
                for (int i = 0; i < 3; i++) {
                    float yAdjustment = (rand.nextFloat() - 0.5f) * 4;
                    x = rand.nextFloat() * 12.9f + Platform.PLATFORM_WIDTH / 2;
                    platforms.add(new Platform(Platform.PLATFORM_TYPE_PERMANENT, x, y + yAdjustment));
                }
            }

            // Each step rises by half to nine-tenths of maxJumpHeight; with 6.25 that is 3.125 to
            // 5.625 units, so every gap stays below a full jump.
            y += (maxJumpHeight * 0.5);

            y += rand.nextFloat() * (maxJumpHeight * 0.4);
        }
    }

    public void update(float deltaTime, float accelX) {
        updateCharacter(deltaTime, accelX);
        updatePlatforms(deltaTime);
        updateCoins(deltaTime);
        updateGems(deltaTime);
        updateSprings(deltaTime);
        updateScore(deltaTime);
        checkCollisions();
        checkGameOver();
    }

    /**
     * Lets the character bounce in place with no platforms, items or score: it takes the selected
     * type, applies tilt, and treats any y below 1 as a platform hit.
     */
    public void updateSettingsState(float deltaTime, float accelX) {
        character.characterType = Settings.characterType;
        character.velocity.x = -accelX / 10 * Settings.tiltAdjustmentMultiplier * 20;
        character.update(deltaTime);
        if (character.position.y < 1) {
            character.hitPlatform();
        }
    }

    private void updateCharacter(float deltaTime, float accelX) {
        // -accelX / 10 * 20 reduces to -accelX * 2 * multiplier, so accelX = 5 with multiplier 1
        // gives a horizontal speed of -10.
        character.velocity.x = -accelX / 10 * Settings.tiltAdjustmentMultiplier * 20;
        character.update(deltaTime);
        heightSoFar = Math.max(character.position.y, heightSoFar);
    }

    private void updatePlatforms(float deltaTime) {
        int len = platforms.size();
        for (int i = 0; i < len; i++) {
            Platform platform = platforms.get(i);
            platform.update(deltaTime);
            // A platform is recycled once its pulverize time has passed or, unless it is
            // permanent, once it is more than 12 units below heightSoFar; it moves up exactly
            // WORLD_INITIAL_HEIGHT (e.g. from y = 8 to 58) and gets a new type, x and items.
            if ((platform.state == Platform.PLATFORM_STATE_PULVERIZING && platform.stateTime > Platform.PLATFORM_PULVERIZE_TIME) ||
                    (platform.position.y < heightSoFar - 12 && platform.type != Platform.PLATFORM_TYPE_PERMANENT)) {
                int type;
                if (rand.nextFloat() > 0.8f) {
                    type = Platform.PLATFORM_TYPE_MOVING;
                } else {
                    type = Platform.PLATFORM_TYPE_STATIC;
                }
                float x = rand.nextFloat() * 12.9f + Platform.PLATFORM_WIDTH / 2;
                float y = platform.position.y + WORLD_INITIAL_HEIGHT;
                platform.recycle(type, x, y);

                if (rand.nextFloat() > 0.8f && type != Platform.PLATFORM_TYPE_MOVING) {
                    springs.add(new Spring(platform.position.x, platform.position.y + Platform.PLATFORM_HEIGHT / 2 + Spring.SPRING_HEIGHT / 2));
                }
                if (rand.nextFloat() > 0.5f) {
                    coins.add(new Coin(platform.position.x + rand.nextFloat(), platform.position.y + 0.8f + rand.nextFloat() * 3));
                }
                if (rand.nextFloat() > 0.95f) {
                    gems.add(new Gem(platform.position.x + rand.nextFloat(), platform.position.y + 0.8f + rand.nextFloat() * 3));
                }
            }
        }
    }

    private void updateSprings(float deltaTime) {
        int len = springs.size();
        for (int i = 0; i < len; i++) {
            Spring spring = springs.get(i);
            spring.update(deltaTime);
            // Uses the same 12-units-below line as platform recycling and the game-over check.
            if (spring.position.y < heightSoFar - 12) {
                springs.remove(spring);
                len = springs.size();
            }
        }
    }

    private void updateCoins(float deltaTime) {
        int len = coins.size();
        for (int i = 0; i < len; i++) {
            Coin coin = coins.get(i);
            coin.update(deltaTime);
            if (coin.position.y < heightSoFar - 12) {
                coins.remove(coin);
                len = coins.size();
            }
        }
    }

    private void updateGems(float deltaTime) {
        int len = gems.size();
        for (int i = 0; i < len; i++) {
            Gem gem = gems.get(i);
            gem.update(deltaTime);
            if (gem.position.y < heightSoFar - 12) {
                gems.remove(gem);
                len = gems.size();
            }
        }
    }

    private void updateScore(float deltaTime) {
        // The score is rebuilt each step rather than added to: heightSoFar 30.5 with 200 pickup
        // points gives 305 + 200 = 505.
        score = (int) ((heightSoFar * 10) + pickupPoints);
        achievementTimer = achievementTimer + deltaTime;
        // Thresholds are checked only every 5 s; a type is passed again at every check while its
        // threshold is exceeded, so the listener sees the same unlock repeatedly.
        if (achievementTimer > 5) {
            if (score > 2500) {
                listener.unlockCharacter(CharacterType.TUX);
            }
            if (score > 5000) {
                listener.unlockCharacter(CharacterType.GNU);
            }
            if (score > 25000) {
                listener.unlockCharacter(CharacterType.KISI);
            }
            if (score > 10000) {
                listener.unlockCharacter(CharacterType.WIL);
            }
            if (score > 50000) {
                listener.unlockCharacter(CharacterType.DROID);
            }
            achievementTimer = 0;
        }
    }

    private void checkCollisions() {
        checkPlatformCollisions();
        checkItemCollisions();
    }

    private void checkPlatformCollisions() {
        // Platforms catch only a falling or resting character; while rising, it passes through
        // them from below.
        if (character.velocity.y > 0) return;

        int len = platforms.size();
        for (int i = 0; i < len; i++) {
            Platform platform = platforms.get(i);
            // The character's centre must be above the platform's, and the break means only the
            // first overlapping platform counts per step; a non-permanent platform crumbles half
            // of the time.
            if (character.position.y > platform.position.y) {
                if (OverlapTester.overlapRectangles(character.bounds, platform.bounds)) {
                    character.hitPlatform();
                    listener.jump();
                    if (rand.nextFloat() > 0.5f && platform.type != Platform.PLATFORM_TYPE_PERMANENT) {
                        platform.pulverize();
                    }
                    break;
                }
            }
        }
    }

    private void checkItemCollisions() {
        int len = coins.size();
        for (int i = 0; i < len; i++) {
            Coin coin = coins.get(i);
            if (OverlapTester.overlapRectangles(character.bounds, coin.bounds)) {
                coins.remove(coin);
                len = coins.size();
                listener.coin(coin.position.x, coin.position.y);
                // Coins add 100 and gems 500 to pickupPoints; update has already run updateScore
                // this step, so these show up in the score on the next step.
                pickupPoints += 100;
            }
        }

        len = gems.size();
        for (int i = 0; i < len; i++) {
            Gem gem = gems.get(i);
            if (OverlapTester.overlapRectangles(character.bounds, gem.bounds)) {
                gems.remove(gem);
                len = gems.size();
                listener.gem(gem.position.x, gem.position.y);
                pickupPoints += 500;
            }
        }

        // Like platforms, springs react only while the character isn't rising, but here every
        // overlapping spring fires rather than just the first.
        if (character.velocity.y > 0) return;

        len = springs.size();
        for (int i = 0; i < len; i++) {
            Spring spring = springs.get(i);
            if (character.position.y > spring.position.y) {
                if (OverlapTester.overlapRectangles(character.bounds, spring.bounds)) {
                    character.hitSpring();
                    spring.springUp();
                    listener.highJump();
                }
            }
        }
    }

    private void checkGameOver() {
        // The run ends when the character drops more than 12 units below its best height, the same
        // distance at which platforms get recycled.
        if (heightSoFar - 12 > character.position.y) {
            state = WORLD_STATE_GAME_OVER;
        }
    }

}
