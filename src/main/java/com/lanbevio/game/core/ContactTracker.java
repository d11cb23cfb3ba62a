/*
 * Turns Box2D contacts into gameplay state for the player by reading each fixture's string tag:
 * open foot, face, wall and back contact counts, spike and enemy hits, spring contact, and lists
 * of crystal and enemy bodies touched. The physics world calls beginContact and endContact during
 * its step, and game code then reads the results through the getters and public fields. Counters
 * go up in beginContact and down in endContact, so they stay balanced only if both calls arrive
 * for every contact.
 */
package com.lanbevio.game.core;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.utils.Array;
import com.lanbevio.game.entity.Enemy;

public final class ContactTracker implements ContactListener
{
    /**
     * Open foot contacts. Contacts with enemies are netted out by a paired decrement and
     * increment, and isOnGround tests for more than zero.
     */
    private int footContacts;
    /**
     * Set to 4 on any contact involving a spike fixture. Nothing in this class counts it down.
     */
    public int spikeTimer;
    private int faceContacts;
    /**
     * Bodies of crystal fixtures touched, appended once per beginContact, so a body touched twice
     * appears twice. Nothing here removes entries.
     */
    private Array<Body> crystals;

    private Array<Body> enemies;

    /**
     * Cleared at the start of every beginContact and set when a foot or bullet meets an enemy in
     * that same call. It only gates the face and back attack branches later in the same call.
     */
    private boolean contactReset;

    private Body enemyBody;
    private Body spikeBody;

    private Body springBody;

    public int wallContacts;
    public int backContacts;

    private boolean spiked;
    private boolean enemyTouching;
	private boolean onSpring;

    public ContactTracker()
    {
        super();
        crystals = new Array<Body>();
        enemies = new Array<Body>();
    }

    @Override
    public void beginContact(Contact contact)
    {
    	Fixture fixtureA = contact.getFixtureA();
    	Fixture fixtureB = contact.getFixtureB();

    	if(fixtureA == null) return;
    	if(fixtureB == null) return;

		contactReset = false;

        if(fixtureA.getUserData() != null)
        {
            // Both fixtures are checked because Box2D gives no order for A and B. The same A/B
            // mirroring runs through every test below.
            if(fixtureA.getUserData().equals("crystal"))
            {
                crystals.add(fixtureA.getBody());

            }
        }

        if(fixtureB.getUserData() != null)
        {
            if(fixtureB.getUserData().equals("crystal"))
            {
            	crystals.add(fixtureB.getBody());

            }
        }

        // From here on getUserData() is called without a null check, so every fixture that takes
        // part in contacts must carry a tag string.
        if(fixtureB.getUserData().equals("face") && fixtureA.getUserData().equals("spike"))
        {
            spiked = true;
            spikeBody = fixtureA.getBody();
        }

        if(fixtureA.getUserData().equals("face") && fixtureB.getUserData().equals("spike"))
        {
            spiked = true;
            spikeBody = fixtureB.getBody();
        }

        // Landing on an enemy does not count as standing on the ground
        if (fixtureA.getUserData().equals("foot") && fixtureB.getUserData().equals("enemy"))
        {
            enemies.add(fixtureB.getBody());

            // With no other ground contact, landing on an enemy runs this decrement and then the
            // foot increment further down, so footContacts goes 0, -1, 0 and isOnGround stays
            // false.
            footContacts--;
            contactReset = true;
            enemyTouching = true;
        }

        if (fixtureB.getUserData().equals("foot") && fixtureA.getUserData().equals("enemy"))
        {
            enemies.add(fixtureA.getBody());

            footContacts--;
            contactReset = true;
            enemyTouching = true;
        }
        
        // A bullet hitting an enemy records the enemy the same way a stomp does but leaves
        // footContacts alone.
        if(fixtureA.getUserData().equals("bullet") && fixtureB.getUserData().equals("enemy"))
        {
        	enemies.add(fixtureB.getBody());
        	
            contactReset = true;
            enemyTouching = true;
        }
        
        if(fixtureB.getUserData().equals("bullet") && fixtureA.getUserData().equals("enemy"))
        {
        	enemies.add(fixtureA.getBody());
        	
            contactReset = true;
            enemyTouching = true;
        	
        }

        // Only reached when no foot or bullet met an enemy earlier in this call. The enemy body's
        // user data must be an Enemy, or the cast throws ClassCastException.
        if (fixtureA.getUserData().equals("face") && fixtureB.getUserData().equals("enemy") && contactReset == false)
        {
            spiked = true;
            enemyBody = fixtureB.getBody();

            ((Enemy) fixtureB.getBody().getUserData()).attack();
        }

        if (fixtureB.getUserData().equals("face") && fixtureA.getUserData().equals("enemy") && contactReset == false)
        {
            spiked = true;
            enemyBody = fixtureA.getBody();

            ((Enemy) fixtureA.getBody().getUserData()).attack();
        }

        // A wall or back fixture against a block counts a side contact. endContact undoes each
        // one, so a nonzero count means it is touching now.
        if(fixtureA.getUserData().equals("wall") && fixtureB.getUserData().equals("block"))
        {
            wallContacts += 1;
        }

        if(fixtureB.getUserData().equals("wall") && fixtureA.getUserData().equals("block"))
        {
            wallContacts += 1;
        }

        if(fixtureA.getUserData().equals("back") && fixtureB.getUserData().equals("block"))
        {
            backContacts += 1;
        }

        if(fixtureB.getUserData().equals("back") && fixtureA.getUserData().equals("block"))
        {
            backContacts += 1;
        }

        if (fixtureA.getUserData().equals("back") && fixtureB.getUserData().equals("enemy") && contactReset == false)
        {
            spiked = true;
            enemyBody = fixtureB.getBody();

            ((Enemy) fixtureB.getBody().getUserData()).attack();
        }

        if (fixtureB.getUserData().equals("back") && fixtureA.getUserData().equals("enemy") && contactReset == false)
        {
            spiked = true;
            enemyBody = fixtureA.getBody();

            ((Enemy) fixtureA.getBody().getUserData()).attack();
        }

        if(fixtureA.getUserData() != null && fixtureA.getUserData().equals("face"))
        {
            faceContacts += 1;
        }

        if(fixtureB.getUserData() != null && fixtureB.getUserData().equals("face"))
        {
            faceContacts += 1;
        }

        if(fixtureA.getUserData() != null && fixtureA.getUserData().equals("foot"))
        {
            footContacts += 1;
        }

        if(fixtureB.getUserData() != null && fixtureB.getUserData().equals("foot"))
        {
            footContacts += 1;
        }

        // Any spike contact, whatever the other fixture is, sets spiked and restarts spikeTimer.
        // This also runs for the face/spike case above.
        if(fixtureA.getUserData() != null && fixtureA.getUserData().equals("spike"))
        {
            spiked = true;
            spikeTimer = 4;
        }

        if(fixtureB.getUserData() != null && fixtureB.getUserData().equals("spike"))
        {
            spiked = true;
            spikeTimer = 4;
        }
        
        // springBody keeps the last spring touched. endContact clears onSpring but leaves
        // springBody set.
        if(fixtureA.getUserData().equals("foot") && fixtureB.getUserData().equals("spring"))
        {
        	onSpring = true;
        	springBody = fixtureB.getBody();
        }

        if(fixtureB.getUserData().equals("foot") && fixtureA.getUserData().equals("spring"))
        {
        	onSpring = true;
        	springBody = fixtureA.getBody();
        }
        
    }

    public boolean isOnGround()
    {
    	return footContacts > 0;
    }

    @Override
    public void endContact(Contact contact)
    {
    	Fixture fixtureA = contact.getFixtureA();
    	Fixture fixtureB = contact.getFixtureB();

    	// Same null guard as beginContact, so a contact skipped there is skipped here too and the
    	// counters stay paired.
    	if(fixtureA == null) return;
    	if(fixtureB == null) return;

        // A foot leaving an enemy also adds back, in the foot/enemy branches below, the decrement
        // done when it landed, so that contact ends net zero as it begins.
        if(fixtureA.getUserData() != null && fixtureA.getUserData().equals("foot"))
        {
            footContacts -= 1;
        }

        if(fixtureB.getUserData() != null && fixtureB.getUserData().equals("foot"))
        {
            footContacts -= 1;
        }

        if(fixtureA.getUserData() != null && fixtureA.getUserData().equals("face"))
        {
            faceContacts -= 1;
        }

        if(fixtureB.getUserData() != null && fixtureB.getUserData().equals("face"))
        {
            faceContacts -= 1;
        }

        if (fixtureA.getUserData().equals("foot") && fixtureB.getUserData().equals("enemy"))
        {
            footContacts++;
            enemyTouching = false;
        }

        if (fixtureB.getUserData().equals("foot") && fixtureA.getUserData().equals("enemy"))
        {
            footContacts++;
            enemyTouching = false;
        }

        if(fixtureA.getUserData().equals("wall") && fixtureB.getUserData().equals("block"))
        {
            wallContacts -= 1;
        }

        if(fixtureB.getUserData().equals("wall") && fixtureA.getUserData().equals("block"))
        {
            wallContacts -= 1;
        }

        if(fixtureA.getUserData().equals("back") && fixtureB.getUserData().equals("block"))
        {
            backContacts -= 1;
        }

        if(fixtureB.getUserData().equals("back") && fixtureA.getUserData().equals("block"))
        {
            backContacts -= 1;
        }
        
        if(fixtureA.getUserData().equals("foot") && fixtureB.getUserData().equals("spring"))
        {
        	onSpring = false;
        }

        if(fixtureB.getUserData().equals("foot") && fixtureA.getUserData().equals("spring"))
        {
        	onSpring = false;
        }
    }

    /**
     * Empty, so the listener never alters contacts before or after the solver runs.
     */
    @Override
    public void preSolve(Contact contact, Manifold oldManifold)
    {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse)
    {
    }

    public boolean hasFaceContact()
    {
        return faceContacts > 0;
    }

    /**
     * Returns the live array rather than a copy, so bodies added by later contacts appear in it
     * and changes made by the caller affect this tracker.
     */
    public Array<Body> getCrystals()
    {
        return crystals;
    }

    public Array<Body> getEnemies()
    {
        return enemies;
    }

    /**
     * Once set by a spike or an enemy attack, this class never sets it back to false.
     */
    public boolean isSpiked()
    {
        return spiked;
    }

	public Body getSpringBody() 
	{
		return springBody;
	}

	public boolean isOnSpring() 
	{
		return onSpring;
	}
}
