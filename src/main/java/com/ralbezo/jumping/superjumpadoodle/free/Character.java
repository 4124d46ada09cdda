/*
 * Player body: each update applies gravity, moves by velocity, wraps across the side edges and
 * re-aligns its bounds. Platform and spring hits set the upward speed to 15 and 22.5 units per
 * second.
 */
package com.ralbezo.jumping.superjumpadoodle.free;

public class Character extends DynamicGameObject {

	public static final float CHARACTER_WIDTH = 0.8f;
	public static final float CHARACTER_HEIGHT = 0.8f;
	public static final float CHARACTER_JUMP_VELOCITY = 15f;

	CharacterType characterType;

	public Character(float x, float y) {
		super(x, y, CHARACTER_WIDTH, CHARACTER_HEIGHT);
		this.characterType = Settings.characterType;
	}

	public void update(float deltaTime) {
		if (this.characterType == CharacterType.DROID) {
			this.velocity.mulAdd(World.SPACE_GRAVITY, deltaTime);
		} else {
			this.velocity.mulAdd(World.GRAVITY, deltaTime);
		}
		this.position.mulAdd(this.velocity, deltaTime);

		// Leaving one side puts the body at the other edge; bounds follow afterwards so collisions
		// use the wrapped position.
		if (this.position.x < 0) {
			this.position.x = World.WORLD_WIDTH;
		}
		if (this.position.x > World.WORLD_WIDTH) {
			this.position.x = 0;
		}
		this.bounds.x = this.position.x - CHARACTER_WIDTH / 2;
		this.bounds.y = this.position.y - CHARACTER_HEIGHT / 2;
	}

	public void hitPlatform() {
		this.velocity.y = CHARACTER_JUMP_VELOCITY;
	}

	public void hitSpring() {
		this.velocity.y = CHARACTER_JUMP_VELOCITY * 1.5f;
	}

}
