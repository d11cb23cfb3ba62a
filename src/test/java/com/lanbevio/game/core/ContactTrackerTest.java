/*
 * Checks ContactTracker's rules with real Box2D fixtures tagged by string user data, without
 * stepping the world. Each contact is a Mockito mock that returns two chosen fixtures, so every
 * rule can be tested with the player's part as fixture A or as fixture B. The player's parts share
 * one body. Every other thing gets its own body, whose user data is its owner, such as an Enemy
 * mock. JUnit builds a fresh instance for each test, so the world and tracker start empty, and the
 * native world is freed after each test.
 */
package com.lanbevio.game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.lanbevio.game.entity.Enemy;
import org.junit.After;
import org.junit.Test;
import org.mockito.MockMakers;

/**
 * The contact rules a run rests on: real Box2D fixtures tagged as GameState tags them (the
 * player's foot, face, back and wall sensors on one body), reported in either order.
 */
public class ContactTrackerTest
{
	World world = new World(new Vector2(0, -20), true);
	ContactTracker tracker = new ContactTracker();
	Body playerBody = world.createBody(new BodyDef());
	/**
	 * Field initializers run in order, so playerBody exists before these five fixtures are
	 * attached to it.
	 */
	Fixture player = fixture(playerBody, "player"), foot = fixture(playerBody, "foot"),
			face = fixture(playerBody, "face"), back = fixture(playerBody, "back"), wall = fixture(playerBody, "wall");

	@After
	public void dispose()
	{
		world.dispose();
	}

	/**
	 * Box2D copies the shape into the fixture, so the shape can be disposed straight after
	 * createFixture. Density is 1 and the radius is left at its default.
	 */
	Fixture fixture(Body body, String tag)
	{
		CircleShape shape = new CircleShape();
		Fixture f = body.createFixture(shape, 1);
		shape.dispose();
		f.setUserData(tag);
		return f;
	}

	/** A fixture on its own body, the body carrying owner as its user data. */
	Fixture thing(String tag, Object owner)
	{
		Body body = world.createBody(new BodyDef());
		body.setUserData(owner);
		return fixture(body, tag);
	}

	Fixture thing(String tag)
	{
		return thing(tag, null);
	}

	Enemy enemy()
	{
		// The inline mock maker can mock final classes and methods, which lets the tests verify
		// attack on an Enemy without a real one.
		return mock(Enemy.class, withSettings().mockMaker(MockMakers.INLINE));
	}

	Contact contact(Fixture a, Fixture b)
	{
		Contact c = mock(Contact.class);
		when(c.getFixtureA()).thenReturn(a);
		when(c.getFixtureB()).thenReturn(b);
		return c;
	}

	void begin(Fixture a, Fixture b)
	{
		tracker.beginContact(contact(a, b));
	}

	void end(Fixture a, Fixture b)
	{
		tracker.endContact(contact(a, b));
	}

	@Test
	public void contactLackingAFixtureIsIgnored()
	{
		// A null fixture on either side, at begin or end, must neither throw nor change the ground
		// state.
		begin(foot, null);
		begin(null, foot);
		end(foot, null);
		end(null, foot);
		assertFalse(tracker.isOnGround());
	}

	@Test
	public void footStaysOnGroundUntilEveryGroundContactEnds()
	{
		Fixture left = thing("block"), right = thing("block");
		// Ground is counted per contact. After two blocks begin and one ends, the count is 1 and
		// the player stays on ground; when both end, it is 0.
		begin(foot, left);
		begin(right, foot);
		end(foot, left);
		assertTrue(tracker.isOnGround());
		end(right, foot);
		assertFalse(tracker.isOnGround());
	}

	@Test
	public void footOnEnemyKnocksItOutWithoutCountingAsGroundOrHarm()
	{
		Enemy enemy = enemy();
		Fixture first = thing("enemy", enemy), second = thing("enemy", enemy);
		// Two bodies owned by the same enemy give two stomp entries, kept in the order they began.
		// The stomp does not count as ground, does not spike the player and does not call attack.
		begin(foot, first);
		begin(second, foot);
		assertFalse(tracker.isOnGround());
		assertFalse(tracker.isSpiked());
		verify(enemy, never()).attack();
		assertEquals(2, tracker.getEnemies().size);
		assertSame(first.getBody(), tracker.getEnemies().get(0));
		assertSame(second.getBody(), tracker.getEnemies().get(1));
		// the stomps, begun and ended, leave the ground count at zero: one block puts the foot on the ground
		end(foot, first);
		end(second, foot);
		begin(foot, thing("block"));
		assertTrue(tracker.isOnGround());
	}

	@Test
	public void faceOnFireKillsWithTheFireTimer()
	{
		// A face against fire sets spiked and a spike timer of 4. A fresh tracker repeats the
		// check with the spike as fixture A.
		begin(face, thing("spike"));
		assertTrue(tracker.isSpiked());
		assertEquals(4, tracker.spikeTimer);
		tracker = new ContactTracker();
		begin(thing("spike"), face);
		assertTrue(tracker.isSpiked());
		assertEquals(4, tracker.spikeTimer);
	}

	@Test
	public void faceOrBackOnEnemyKillsAndTheEnemyAttacks()
	{
		// Four cases, face or back with either fixture order, each with a fresh tracker and enemy.
		// Each case spikes the player, calls attack exactly once and lists no stomp.
		for (Fixture part : new Fixture[] { face, back })
			for (boolean partFirst : new boolean[] { true, false })
			{
				tracker = new ContactTracker();
				Enemy enemy = enemy();
				Fixture e = thing("enemy", enemy);
				if (partFirst) begin(part, e); else begin(e, part);
				assertTrue(part.getUserData() + " first " + partFirst, tracker.isSpiked());
				verify(enemy).attack();
				assertEquals(0, tracker.getEnemies().size);
			}
	}

	@Test
	public void springHoldsWhileTheFootIsOnIt()
	{
		// The spring body reported is the one whose contact began, and ending that contact clears
		// isOnSpring, whichever order the fixtures came in.
		Fixture low = thing("spring"), high = thing("spring");
		begin(foot, low);
		assertTrue(tracker.isOnSpring());
		assertSame(low.getBody(), tracker.getSpringBody());
		end(foot, low);
		assertFalse(tracker.isOnSpring());
		begin(high, foot);
		assertTrue(tracker.isOnSpring());
		assertSame(high.getBody(), tracker.getSpringBody());
		end(high, foot);
		assertFalse(tracker.isOnSpring());
	}

	@Test
	public void faceWallAndBackCountBlocksUntilTheirContactsEnd()
	{
		Fixture one = thing("block"), two = thing("block");
		Fixture[] parts = { face, wall, back };
		// Each part touches two blocks, once in each order. The face reports only a boolean, while
		// the wall and back counts are read directly: ending one block leaves 1, and ending both
		// leaves 0.
		for (Fixture part : parts) { begin(part, one); begin(two, part); }
		assertTrue(tracker.hasFaceContact());
		assertEquals(2, tracker.wallContacts);
		assertEquals(2, tracker.backContacts);
		for (Fixture part : parts) end(part, one);
		assertTrue(tracker.hasFaceContact());
		assertEquals(1, tracker.wallContacts);
		assertEquals(1, tracker.backContacts);
		for (Fixture part : parts) end(two, part);
		assertFalse(tracker.hasFaceContact());
		assertEquals(0, tracker.wallContacts);
		assertEquals(0, tracker.backContacts);
	}

	@Test
	public void coinsTouchedAreListedForCollection()
	{
		Fixture a = thing("crystal"), b = thing("crystal");
		// Crystals are collected through the player fixture, not the foot, and their bodies are
		// listed in the order they were touched.
		begin(a, player);
		begin(player, b);
		assertEquals(2, tracker.getCrystals().size);
		assertSame(a.getBody(), tracker.getCrystals().get(0));
		assertSame(b.getBody(), tracker.getCrystals().get(1));
	}
}
