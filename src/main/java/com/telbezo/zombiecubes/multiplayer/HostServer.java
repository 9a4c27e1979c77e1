/*
 * Runs the host side of a KryoNet multiplayer session. The constructor builds a server whose
 * connections carry a player name, registers the message classes, installs one listener, then
 * binds the TCP and UDP ports and starts the server. Each received message is matched by its type
 * and applied to the shared GameScreen, its world, controller and HUD; a few are relayed or
 * answered to other connections. Login is the only message that sets a connection's name, and only
 * named connections are announced to joiners and on disconnect. sendInfoStuff pushes map,
 * sign-code and skill-point messages to every connection except the local ServerClient's.
 */
package com.telbezo.zombiecubes.multiplayer;

import com.badlogic.gdx.Gdx;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;
import com.telbezo.zombiecubes.Assets;
import com.telbezo.zombiecubes.ZombieCubes;
import com.telbezo.zombiecubes.entities.Player;
import com.telbezo.zombiecubes.screens.GameScreen;
import com.telbezo.zombiecubes.traps.ExplosiveBarrel;
import com.telbezo.zombiecubes.traps.Mine;
import com.telbezo.zombiecubes.traps.NailTrap;
import com.telbezo.zombiecubes.traps.OilTrap;

import java.io.IOException;

/**
 * Holds one KryoNet Server from construction until shutdown. The constructor binds fixed ports, so
 * a second instance on the same ports fails to bind and throws.
 */
public class HostServer {
	/**
	 * Copied from the most recent accepted Login. It is read when handling PlayerShoots and is
	 * exposed through the getter and setter at the end of the class.
	 */
	private boolean playerAutoJoined;
	
	ZombieCubes zombieCubes;
	private GameScreen gameScreen;
	Server server;
	
	/**
	 * Order matters here. The connection factory and Kryo registration must be in place before
	 * bind and start, because start begins the update thread that accepts connections and delivers
	 * messages to the listener. Throws IOException if the ports cannot be bound.
	 */
	public HostServer(final ZombieCubes zombieCubes, final GameScreen gameScreen) throws IOException {
		this.zombieCubes = zombieCubes;
		this.gameScreen = gameScreen;
		
		// The two sizes are the per-connection write buffer (32768 bytes) and the largest
		// serialized object (16384 bytes). A message that serializes to more than 16384 bytes
		// cannot be sent or received.
		server = new Server(32768, 16384) {
			protected Connection newConnection () {
				// By providing our own connection implementation, we can store per
				// connection state without a connection ID to state look up.
				return new WhatConnection();
			}
		};
		
		// Registers the message classes with Kryo before any connection exists. Kryo assigns class
		// IDs in registration order, so this order must agree with the peer's for messages to
		// decode.
		ServerNetwork.register(server.getKryo());
		
		// Callbacks run on the KryoNet update thread started by server.start(), not on the libGDX
		// render thread. The horde-boss branch shows how a list the game loop walks is handed over
		// with postRunnable.
		server.addListener(new Listener() {
			// Dispatches on the message's runtime type through one if-else chain; a type that is
			// not listed is ignored. Apart from Login, no branch checks whether the sending
			// connection has a name yet.
			public void received (Connection c, Object message) {
				// All connections for this server are WhatConnections.
				WhatConnection connection = (WhatConnection)c;
				
				if (message instanceof ServerNetwork.Login) {
					ServerNetwork.Login msg = (ServerNetwork.Login)message;

					// A connection may log in only once, so later Login messages from it are
					// dropped.
					if (connection.name != null)
						return;

					String name = msg.name;

					// Null, empty or all-whitespace names are rejected without a reply. The
					// connection stays unnamed, so it is skipped in other joiners' player lists
					// and on disconnect. For example, "  Bob " is trimmed to "Bob" and accepted.
					if (name == null)
						return;
					
					name = name.trim();
					
					if (name.length() == 0)
						return;
					
					// The name is stored before the version check and cleared again on a mismatch.
					connection.name = name;
					
					// On a protocol version mismatch the name is reset to null before closing. The
					// disconnected callback then sees an unnamed connection and broadcasts no
					// leave message.
					if(msg.version != ServerNetwork.version)
					{
						connection.name = null;
						connection.close();
					}
					else
					{	
						// Joins are only processed while the game knows at most one player. With
						// more players the name stays set, but nothing is sent and no player is
						// added.
						if(gameScreen.getPlayers().size() <= 1)
						{
							// Announces the newcomer to everyone else at the world's spawn point.
							// The message is tagged with the host's own equipped skin from
							// preferences, which defaults to 0.
							ServerClient.PlayerJoinLeave reply = new ServerClient.PlayerJoinLeave(connection.getID(), connection.name, true, gameScreen.getWorld().getSpawnX(), gameScreen.getWorld().getSpawnY(), Assets.prefs.getInteger("equippedPlayerSkin", 0));
							server.sendToAllExceptTCP(connection.getID(), reply);
							gameScreen.setClientSkin(msg.playerSkinId);
							
							// A remote client gets a new Player built from the join message. The
							// host's own client instead has its connection ID mapped to the
							// existing local Player, so getPlayerById on that ID returns the local
							// player.
							if(!msg.isHost && gameScreen.getPlayers().size() <= 1)
							{
								gameScreen.addPlayer(reply);
							}
							else
							{
								gameScreen.getPlayers().put(connection.getID(), gameScreen.getPlayer());
							}
							
							// Overwrites the flag with the joiner's value, so the last accepted
							// login decides it.
							playerAutoJoined = msg.playerAutoJoined;
							
							// Sends the map and puzzle data before the existing players are
							// listed. sendInfoStuff itself does nothing unless this screen is the
							// host.
							HostServer.this.sendInfoStuff();
							
							// Brings the joiner up to date. For every other named connection it
							// sends a join message plus that player's current movement state over
							// TCP, so the newcomer can place each player.
							for (Connection con : server.getConnections()) {
								WhatConnection conn = (WhatConnection)con;	
								
								if (conn.getID() == connection.getID()) continue;
								if (conn.name != null) {
									
									Player herePlayer;
									
									// For a remote joiner, the local Player's data is sent for
									// each other connection. For the host's own client, the Player
									// registered under that connection's ID is looked up instead.
									if(!msg.isHost)
									{
										herePlayer = gameScreen.getPlayer();
									}
									else
									{
										herePlayer = gameScreen.getPlayerById(conn.getID());
									}
									
									// Position comes from the player's current coordinates, not
									// the spawn point, while the skin is again the host's
									// preference value.
									ServerClient.PlayerJoinLeave hereMsg = new ServerClient.PlayerJoinLeave(conn.getID(), herePlayer.getPlayerName(), true, herePlayer.getX(), herePlayer.getY(), Assets.prefs.getInteger("equippedPlayerSkin", 0));
									connection.sendTCP(hereMsg);
									connection.sendTCP(herePlayer.getMovementState());
								}
																
							}
						}
					}
				} else if (message instanceof ServerClient.MovementState) {
					ServerClient.MovementState msg = (ServerClient.MovementState)message;
					
					// The sender's connection ID replaces whatever playerId the client put in the
					// message, so the update is always applied to the sending connection's player.
					msg.playerId = connection.getID();
					
					gameScreen.playerMoved(msg);
					// Movement is relayed over UDP to every connection except the sender, unlike
					// the TCP sends elsewhere, after it has been applied locally.
					server.sendToAllExceptUDP(connection.getID(), msg);
				}
				else if(message instanceof ServerNetwork.PlayerShoots)
				{
					ServerNetwork.PlayerShoots msg = (ServerNetwork.PlayerShoots)message;
					
					// Shots flagged as coming from the host are not replayed here.
					if(!msg.isHost)
					{
						if(!playerAutoJoined)
						{
							// Volume falls linearly with the distance between the local player and
							// the shooter. It is 0.25 at distance 0 and 0.15 at 200. At 500 it
							// reaches 0, and beyond that it would go negative, so it is clamped to
							// 0.
							float shootingVolume = 0.25f - dst(gameScreen.getPlayer().getX(), gameScreen.getPlayer().getY(), gameScreen.getPlayerById(connection.getID()).getX(), gameScreen.getPlayerById(connection.getID()).getY()) / 2000;
							
							if(shootingVolume <= 0)
							{
								shootingVolume = 0.0f;
							}
							
							// Picks the sound from the shooter's current weapon name, and several
							// weapons share one sound. An unknown name plays nothing, but the
							// bullet below is still spawned.
							if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Pistol") || gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Uzi"))
							{
								gameScreen.playSoundAndVolume(Assets.gunShot, shootingVolume);
							}
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Rifle"))
							{
								gameScreen.playSoundAndVolume(Assets.rifleShot, shootingVolume);
							}
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Machine Gun"))
							{
								gameScreen.playSoundAndVolume(Assets.machineGunShot, shootingVolume);
							}
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Shotgun") || gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Sawed Off"))
							{
								gameScreen.playSoundAndVolume(Assets.shotgunShot, shootingVolume);
							}
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Laser Gun"))
							{
								gameScreen.playSoundAndVolume(Assets.laserGunSound, shootingVolume);
							}
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Bazooka"))
							{
								gameScreen.playSoundAndVolume(Assets.bazookaShoot, shootingVolume);
							}
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Revolver"))
							{
								gameScreen.playSoundAndVolume(Assets.rifleShot, shootingVolume);
							}
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Burst Gun"))
							{
								gameScreen.playSoundAndVolume(Assets.machineGunShot, shootingVolume);
							}
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("50. Cal"))
							{
								gameScreen.playSoundAndVolume(Assets.cal50Shoot, shootingVolume);
							}
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Light Machine Gun"))
							{
								gameScreen.playSoundAndVolume(Assets.machineGunShot, shootingVolume);
							}						
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Bow"))
							{
								gameScreen.playSoundAndVolume(Assets.bowShoot, shootingVolume);
							}
							
							// Recreates the bullet locally, owned by the sender's connection ID,
							// from the speed, range, damage, direction and bullet type the client
							// sent.
							gameScreen.getWeapon().shootBulletMultiplayer(connection.getID(), msg.speedX, msg.speedY, msg.distance, msg.attackDamage, msg.passThroughEnemies, msg.isHost, msg.vec, msg.dir, msg.bulletType);
						}
						else
						{
							// The auto-joined case runs the same distance-based volume, weapon
							// sound and bullet replay as the branch above.
							float shootingVolume = 0.25f - dst(gameScreen.getPlayer().getX(), gameScreen.getPlayer().getY(), gameScreen.getPlayerById(connection.getID()).getX(), gameScreen.getPlayerById(connection.getID()).getY()) / 2000;
							
							if(shootingVolume <= 0)
							{
								shootingVolume = 0.0f;
							}
							
							if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Pistol") || gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Uzi"))
							{
								gameScreen.playSoundAndVolume(Assets.gunShot, shootingVolume);
							}
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Rifle"))
							{
								gameScreen.playSoundAndVolume(Assets.rifleShot, shootingVolume);
							}
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Machine Gun"))
							{
								gameScreen.playSoundAndVolume(Assets.machineGunShot, shootingVolume);
							}
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Shotgun") || gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Sawed Off"))
							{
								gameScreen.playSoundAndVolume(Assets.shotgunShot, shootingVolume);
							}
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Laser Gun"))
							{
								gameScreen.playSoundAndVolume(Assets.laserGunSound, shootingVolume);
							}
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Bazooka"))
							{
								gameScreen.playSoundAndVolume(Assets.bazookaShoot, shootingVolume);
							}
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Revolver"))
							{
								gameScreen.playSoundAndVolume(Assets.rifleShot, shootingVolume);
							}
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Burst Gun"))
							{
								gameScreen.playSoundAndVolume(Assets.machineGunShot, shootingVolume);
							}
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("50. Cal"))
							{
								gameScreen.playSoundAndVolume(Assets.cal50Shoot, shootingVolume);
							}
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Light Machine Gun"))
							{
								gameScreen.playSoundAndVolume(Assets.machineGunShot, shootingVolume);
							}						
							else if(gameScreen.getPlayerById(connection.getID()).getWeaponName().equals("Bow"))
							{
								gameScreen.playSoundAndVolume(Assets.bowShoot, shootingVolume);
							}
							
							gameScreen.getWeapon().shootBulletMultiplayer(connection.getID(), msg.speedX, msg.speedY, msg.distance, msg.attackDamage, msg.passThroughEnemies, msg.isHost, msg.vec, msg.dir, msg.bulletType);
						}
					}
				}
				else if(message instanceof ServerNetwork.OpenDoor)
				{
					ServerNetwork.OpenDoor msg = (ServerNetwork.OpenDoor)message;
					
					// Every door with a matching ID is removed, because the loop does not stop at
					// the first match.
					for(int i = 0; i < gameScreen.getWorld().getDoorList().size(); i++)
					{
						if(gameScreen.getWorld().getDoorList().get(i).getId() == (msg.door))
						{
							gameScreen.getWorld().getDoorList().get(i).removeDoor();
						}
					}
				}
				else if(message instanceof ServerNetwork.KeyPickedUp)
				{
					ServerNetwork.KeyPickedUp msg = (ServerNetwork.KeyPickedUp)message;
					
					// Keys are matched by name rather than ID, and each key whose name matches is
					// told to remove that name.
					for(int i = 0; i < gameScreen.getWorld().getKeyList().size(); i++)
					{
						if(gameScreen.getWorld().getKeyList().get(i).getKeyName().equals(msg.keyName))
						{
							gameScreen.getWorld().getKeyList().get(i).removeKey(msg.keyName);
						}
					}
				}
				else if(message instanceof ServerNetwork.SpawnTrap)
				{
					ServerNetwork.SpawnTrap msg = (ServerNetwork.SpawnTrap)message;
					
					// Builds the named trap at the sent position and registers it with the
					// controller. Trap names other than the four listed are ignored.
					if(msg.trapName.equals("NailTrap"))
					{
						gameScreen.getController().addNailTrap(new NailTrap(zombieCubes, gameScreen, gameScreen.getController(), msg.x, msg.y, false, true));
					}
					else if(msg.trapName.equals("OilTrap"))
					{
						gameScreen.getController().addOilTrap(new OilTrap(zombieCubes, gameScreen, gameScreen.getController(), msg.x, msg.y, false));
					}
					else if(msg.trapName.equals("ExplosiveBarrel"))
					{
						gameScreen.getController().addExplosiveBarrel(new ExplosiveBarrel(zombieCubes, gameScreen, gameScreen.getPlayer(), gameScreen.getController(), gameScreen.getWorld(), msg.x, msg.y, false));
					}
					else if(msg.trapName.equals("Mine"))
					{
						gameScreen.getController().addMine(new Mine(zombieCubes, gameScreen, gameScreen.getController(), gameScreen.getWorld(), gameScreen.getPlayer(), msg.x, msg.y, msg.floor, false));
					}
				}
				else if(message instanceof ServerNetwork.SendMovePlayer)
				{
					ServerNetwork.SendMovePlayer msg = (ServerNetwork.SendMovePlayer)message;
					
					// The white fade plays in every case. The local player is only moved to the
					// sent position and floor when no cutscene is running.
					gameScreen.doWhiteFadeInAndOut();
					
					if(!gameScreen.isDoingCutscene())
					{
						gameScreen.getPlayer().setX(msg.x);
						gameScreen.getPlayer().setY(msg.y);
						gameScreen.getPlayer().setFloor(msg.floor);
					}
				}
				else if(message instanceof ServerNetwork.SendSkipCutscene)
				{
					ServerNetwork.SendSkipCutscene msg = (ServerNetwork.SendSkipCutscene)message;
					
					if(msg.skipCutscene)
					{
						// Only the first cutscene object in the list is skipped.
						gameScreen.getCutscenes().getCutsceneObjectList().get(0).skipCutscene();
					}
				}
				else if(message instanceof ServerNetwork.SetPlayerWeapon)
				{
					ServerNetwork.SetPlayerWeapon msg = (ServerNetwork.SetPlayerWeapon)message;
					
					// A player ID with no known player is ignored, here and in the
					// weapon-direction, floor and point-light branches.
					Player player = gameScreen.getPlayerById(msg.playerId);
					if(player != null)
					{
						player.setWeaponName(msg.weaponName);
					}
				}
				else if(message instanceof ServerNetwork.SetPlayerWeaponDir)
				{
					ServerNetwork.SetPlayerWeaponDir msg = (ServerNetwork.SetPlayerWeaponDir)message;
					
					Player player = gameScreen.getPlayerById(msg.playerId);
					if(player != null)
					{
						player.setWeaponDir(msg.weaponDir);
					}
				}
				else if(message instanceof ServerNetwork.SendPowerUpStartEffect)
				{
					ServerNetwork.SendPowerUpStartEffect msg = (ServerNetwork.SendPowerUpStartEffect)message;
					
					// Unless powerUp is 4, the effect is spawned at the local player's position
					// under the sent string ID.
					if(msg.powerUp != 4)
					{
						gameScreen.spawnPowerUpOnPlayer(gameScreen.getPlayer().getX(), gameScreen.getPlayer().getY(), msg.powerUp, msg.stringId);
					}
					
					// The matching pickup is found by comparing its toString with the sent ID. It
					// is hidden rather than removed: its rectangle is set to zero size at the
					// origin and rendering stops. Only the first match is changed.
					for(int i = 0; i < gameScreen.getController().getPowerUpsList().size(); i++)
					{
						if(gameScreen.getController().getPowerUpsList().get(i).toString().equals(msg.stringId))
						{
							gameScreen.getController().getPowerUpsList().get(i).rectEntity.set(0, 0, 0, 0);
							gameScreen.getController().getPowerUpsList().get(i).setShouldRender(false);
							break;
						}
					}
				}
				else if(message instanceof ServerNetwork.SendRemovePowerUp)
				{
					ServerNetwork.SendRemovePowerUp msg = (ServerNetwork.SendRemovePowerUp)message;
					
					for(int i = 0; i < gameScreen.getController().getPowerUpsList().size(); i++)
					{
						// Removes the first power-up whose toString equals the sent ID. Breaking
						// right after remove(i) means the shifted indexes are never read.
						if(gameScreen.getController().getPowerUpsList().get(i).toString().equals(msg.stringId))
						{
							if(gameScreen.getController().getPowerUpsList().get(i).getPowerUpID() == 1)
							{
							}
							else if(gameScreen.getController().getPowerUpsList().get(i).getPowerUpID() == 5)
							{
							}
							
							gameScreen.getController().getPowerUpsList().remove(i);
							break;
						}
					}
				}
				else if(message instanceof ServerNetwork.SendCurrentTotalPoints)
				{
					ServerNetwork.SendCurrentTotalPoints msg = (ServerNetwork.SendCurrentTotalPoints)message;
					// Stores the other player's total and updates its HUD text with the same
					// value.
					gameScreen.getHud().setSecondPlayersScore(msg.points);
					gameScreen.getHud().adjustScoreTextSecondPlayer(msg.points);
				}
				else if(message instanceof ServerNetwork.SendPause)
				{
					ServerNetwork.SendPause msg = (ServerNetwork.SendPause)message;
					
					// Pausing always stops the current music track, chosen by boss mode. Resuming
					// plays it again only when the "sound" preference is true.
					if(msg.paused)
					{
						gameScreen.setPaused(true);
						gameScreen.setSecondPlayerPaused(true);
						
						if(gameScreen.isBossMode())
						{
							Assets.bossTheme.pause();
						}
						else
						{
							Assets.suspense.pause();
						}
					}
					else if(!msg.paused)
					{						
						gameScreen.setPaused(false);
						gameScreen.setSecondPlayerPaused(false);
						
						if(Assets.prefs.getBoolean("sound") == true)
						{
							if(gameScreen.isBossMode())
							{
								Assets.bossTheme.play();
							}
							else
							{
								Assets.suspense.play();
							}
						}
					}
				}
				else if(message instanceof ServerNetwork.SendMap)
				{
					ServerNetwork.SendMap msg = (ServerNetwork.SendMap)message;
					
					// A map mismatch is only flagged while at most two players are known. In that
					// case the game pauses and the main-menu button is shown.
					if(!gameScreen.getMapName().equals(msg.mapName) && gameScreen.getPlayers().size() <= 2)
					{
						gameScreen.setOtherPlayerWrongMap(true);
						gameScreen.setPaused(true);
						gameScreen.getMainMenuButton().setVisible(true);
					}
				}
				else if(message instanceof ServerNetwork.SendPlayerHealth)
				{
					ServerNetwork.SendPlayerHealth msg = (ServerNetwork.SendPlayerHealth)message;
					
					// An unknown player ID ends handling here, before any of the lookups below can
					// return null.
					if(gameScreen.getPlayerById(msg.playerID) == null)
					{
						return;
					}
					
					gameScreen.getPlayerById(msg.playerID).setHp(msg.health);
					
					// Chooses the sprite from health: 3 or more uses the first sprite, 2 and 1 use
					// the next two, and 0 or below hides the sprite and marks the player dead.
					if(msg.health >= 3)
					{
						gameScreen.getPlayerById(msg.playerID).setCurrentPlayerSprite(Assets.secondPlayer1);
					}
					else if(msg.health == 2)
					{
						gameScreen.getPlayerById(msg.playerID).setCurrentPlayerSprite(Assets.secondPlayer2);
					}
					else if(msg.health == 1)
					{
						gameScreen.getPlayerById(msg.playerID).setCurrentPlayerSprite(Assets.secondPlayer3);
					}
					else if(msg.health <= 0)
					{
						gameScreen.getPlayerById(msg.playerID).setCurrentPlayerSprite(Assets.blank);
						gameScreen.getPlayerById(msg.playerID).setPlayerDead(true);
						
						// If the local player is already dead too, the game ends here. The
						// game-over is also sent to every connection except the local
						// ServerClient's.
						if(gameScreen.getPlayer().isPlayerDead())
						{
							gameScreen.doGameOver();
							gameScreen.setAllPlayersDead(true);
							
							ServerNetwork.SendGameOver msgSendGameOver = new ServerNetwork.SendGameOver(true);
							gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendGameOver);
						}
						
						// Spawns an enemy at the dead player's position and floor, labelled with
						// the name stored from SendPlayerSkillPointsInfo.
						gameScreen.getSpawn().spawnEnemyWithName(gameScreen.getPlayerById(msg.playerID).getX(), gameScreen.getPlayerById(msg.playerID).getY(), gameScreen.getPlayerById(msg.playerID).getFloor(), 0, gameScreen.getOtherPlayerName());
					}
					
					// Checked last, so the invisibility sprite overrides whatever the health
					// branch chose, including the blank sprite of a dead player.
					if(msg.invis == true)
					{
						gameScreen.getPlayerById(msg.playerID).setCurrentPlayerSprite(Assets.playerMetal);
					}
				}
				else if(message instanceof ServerNetwork.SendMovementBookshelf)
				{
					ServerNetwork.SendMovementBookshelf msg = (ServerNetwork.SendMovementBookshelf)message;
					
					if(msg.moveBookshelf)
					{
						gameScreen.getWorld().getMoveableBookshelf().move();
					}
				}
				else if(message instanceof ServerNetwork.SendPowerGeneratorStarted)
				{
					ServerNetwork.SendPowerGeneratorStarted msg = (ServerNetwork.SendPowerGeneratorStarted)message;
					
					if(msg.startMotor)
					{
						gameScreen.getWorld().getPowerGenerator().setRunning(true);
					}
				}
				else if(message instanceof ServerNetwork.SendPlayerFloor)
				{
					ServerNetwork.SendPlayerFloor msg = (ServerNetwork.SendPlayerFloor)message;
					
					Player player = gameScreen.getPlayerById(msg.playerId);
					if(player != null)
					{
						player.setFloor(msg.floor);
					}
				}
				else if(message instanceof ServerNetwork.SendOpenBox)
				{
					ServerNetwork.SendOpenBox msg = (ServerNetwork.SendOpenBox)message;
					
					// Opens only the first box with the sent ID. The box takes the sender's random
					// value instead of rolling its own, so the result follows the sender's roll.
					for(int i = 0; i < gameScreen.getWorld().getBoxList().size(); i++)
					{
						if(gameScreen.getWorld().getBoxList().get(i).getId() == msg.id)
						{
							gameScreen.getWorld().getBoxList().get(i).setOpened(true);
							gameScreen.getWorld().getBoxList().get(i).setDoGetItemAnimation(true);
							gameScreen.getWorld().getBoxList().get(i).setRandomInt(msg.randomInt);
							
							if(msg.weaponBox)
							{
								gameScreen.getWorld().getBoxList().get(i).setRenderGunBox(true);
							}
							
							break;
						}
					}
				}
				else if(message instanceof ServerNetwork.SendGameOver)
				{
					ServerNetwork.SendGameOver msg = (ServerNetwork.SendGameOver)message;
					
					if(msg.gameOver)
					{
						gameScreen.setAllPlayersDead(true);
						gameScreen.doGameOver();
					}
				}
				else if(message instanceof ServerNetwork.FusePickedUp)
				{
					ServerNetwork.FusePickedUp msg = (ServerNetwork.FusePickedUp)message;
					
					for(int i = 0; i < gameScreen.getWorld().getFuseList().size(); i++)
					{
						// The first fuse with the sent ID is removed and also counted on the local
						// player's fuse total, with a sound.
						if(gameScreen.getWorld().getFuseList().get(i).getId() == msg.fuseId)
						{
							gameScreen.getPlayer().setFuses(gameScreen.getPlayer().getFuses() + 1);
							gameScreen.playSound(Assets.clink);
							gameScreen.getWorld().getFuseList().get(i).removeFuse();
							break;
						}
					}
				}
				else if(message instanceof ServerNetwork.SendStartPowerBox)
				{
					ServerNetwork.SendStartPowerBox msg = (ServerNetwork.SendStartPowerBox)message;
					gameScreen.getWorld().getFuseBox().tryStarting();
				}
				else if(message instanceof ServerNetwork.SendCodeLightOnOrOff)
				{
					ServerNetwork.SendCodeLightOnOrOff msg = (ServerNetwork.SendCodeLightOnOrOff)message;
					// Indexes outside the code-light list are ignored. After a valid change, the
					// world rechecks all the lights.
					if(msg.id >= 0 && msg.id < gameScreen.getWorld().getCodeLightList().size())
					{
						gameScreen.getWorld().getCodeLightList().get(msg.id).setOn(msg.on);
						gameScreen.getWorld().checkCodeLights();
					}
				}
				else if(message instanceof ServerNetwork.SendHordeBossStart)
				{
					ServerNetwork.SendHordeBossStart msg = (ServerNetwork.SendHordeBossStart)message;
					
					gameScreen.setBossMode(true);
					gameScreen.getLevel().setHordeBoss(true);
					
					// The game loop walks this list, so it is cleared on the render thread.
					Gdx.app.postRunnable(() -> gameScreen.getController().getEnemyList().clear());
					gameScreen.playSound(Assets.doorClose);
					gameScreen.getWorld().getLayer().getCell(58, 25).setTile(gameScreen.getWorld().getLayer().getCell(5, 0).getTile());
				}
				else if(message instanceof ServerNetwork.SendDisablePlaneCrashing)
				{
					ServerNetwork.SendDisablePlaneCrashing msg = (ServerNetwork.SendDisablePlaneCrashing)message;
					
					if(!msg.planeFallingDown)
					{
						gameScreen.getWorld().setPlaneGoingDown(false);
					}
				}
				else if(message instanceof ServerNetwork.SendFlappyCircleBeat)
				{
					ServerNetwork.SendFlappyCircleBeat msg = (ServerNetwork.SendFlappyCircleBeat)message;
					
					// Marks the mini game as beaten, swaps a map tile, and clears the HUD pointer
					// and action hint at fixed positions.
					gameScreen.getWorld().setFlappyCircleBeat(true);
					gameScreen.getWorld().getLayer().getCell(63, 82).setTile(gameScreen.getWorld().getLayer().getCell(1, 1).getTile());
					gameScreen.getHud().removePointingAnimation(4*500 + 4, 5*527 + 4);
					gameScreen.getHud().stopRenderActionButtonInfo(false, Assets.blank, 3*640 + 64, 4*656);
					
					// The menu is closed only while it shows mini game 6, so any other open mini
					// game is left alone.
					if(gameScreen.isShowMiniGameMenu() && gameScreen.getMiniGameMenu().getMiniGameNumber() == 6)
					{
						gameScreen.setShowMiniGameMenu(false);
						gameScreen.getMiniGameMenu().getMiniGameObjectList().clear();
					}
				}
				else if(message instanceof ServerNetwork.SendAdjustPointLight)
				{
					ServerNetwork.SendAdjustPointLight msg = (ServerNetwork.SendAdjustPointLight)message;
					
					if(gameScreen.getPlayerById(msg.playerId) != null && gameScreen.getPlayerById(msg.playerId).getPointLight() != null)
					{
						gameScreen.getPlayerById(msg.playerId).getPointLight().setDistance(msg.distance);
					}
				}
				else if(message instanceof ServerNetwork.SendSetWeaponLevel)
				{
					ServerNetwork.SendSetWeaponLevel msg = (ServerNetwork.SendSetWeaponLevel)message;
					
					// Each upgrade name raises its level by one and its cost by a fixed step:
					// 1000, 500, 500, 350 and 400, in the order listed. Unknown names are ignored.
					if(msg.weaponName.equals("IncreasePowerUpSpawn"))
					{
						gameScreen.getController().setPowerUpSpawnChanceLevel(gameScreen.getController().getPowerUpSpawnChanceLevel() + 1);
						gameScreen.getController().setPowerUpSpawnChanceLevelCost(gameScreen.getController().getPowerUpSpawnChanceLevelCost() + 1000);
					}
					else if(msg.weaponName.equals("IncreaseTrapDuration"))
					{
						gameScreen.getController().setDurationLevel(gameScreen.getController().getDurationLevel() + 1);
						gameScreen.getController().setDurationLevelCost(gameScreen.getController().getDurationLevelCost() + 500);
						
						// Traps already placed get the new maximum of 100 + level * 20, so the
						// upgrade reaches them too; at level 3 that is 160.
						for(int i = 0; i < gameScreen.getController().getNailTrapList().size(); i++)
						{
							gameScreen.getController().getNailTrapList().get(i).setMaxDuration(100 + gameScreen.getController().getDurationLevel() * 20, false);
						}
						
						for(int i = 0; i < gameScreen.getController().getOilTrapList().size(); i++)
						{
							gameScreen.getController().getOilTrapList().get(i).setMaxDuration(100 + gameScreen.getController().getDurationLevel() * 20, false);
						}
					}
					else if(msg.weaponName.equals("IncreaseNailTrapDamage"))
					{
						gameScreen.getController().setIncreaseDamageLevel(gameScreen.getController().getIncreaseDamageLevel() + 1);
						gameScreen.getController().setIncreaseDamageLevelCost(gameScreen.getController().getIncreaseDamageLevelCost() + 500);
					}
					else if(msg.weaponName.equals("IncreaseOilEffect"))
					{
						gameScreen.getController().setOilEffectLevel(gameScreen.getController().getOilEffectLevel() + 1);
						gameScreen.getController().setOilEffectLevelCost(gameScreen.getController().getOilEffectLevelCost() + 350);
					}
					else if(msg.weaponName.equals("IncreaseExplosiveDamage"))
					{
						gameScreen.getController().setExplosiveBarrelLevel(gameScreen.getController().getExplosiveBarrelLevel() + 1);
						gameScreen.getController().setExplosiveBarrelLevelCost(gameScreen.getController().getExplosiveBarrelLevelCost() + 400);
					}
				}
				else if(message instanceof ServerNetwork.SendPlayerSkillPointsInfo)
				{
					ServerNetwork.SendPlayerSkillPointsInfo msg = (ServerNetwork.SendPlayerSkillPointsInfo)message;
					
					// Stores the other player's skill points and name. The name is later used to
					// label the enemy spawned when that player dies.
					gameScreen.setSecondsPlayerAttackSkillPoints(msg.attackSkillPoints);
					gameScreen.setSecondsPlayerPointGainSkillPoints(msg.pointGainSkillPoints);
					gameScreen.setSecondsPlayerSpeedSkillPoints(msg.speedSkillPoints);
					gameScreen.setSecondsPlayerLuckSkillPoints(msg.luckSkillPoints);
					gameScreen.setOtherPlayerName(msg.playerName);
				}
				else if(message instanceof ServerNetwork.SendStartCasinoEvent)
				{
					ServerNetwork.SendStartCasinoEvent msg = (ServerNetwork.SendStartCasinoEvent)message;
					
					if(msg.startCasinoEvent)
					{
						gameScreen.getWorld().getPowerGenerator().startCasinoEventMultiplayer();
					}
				}
				else if(message instanceof ServerNetwork.SendMapInfo)
				{
					ServerNetwork.SendMapInfo msg = (ServerNetwork.SendMapInfo)message;
					
					// Answers with the host's map name, sent to every connection except the local
					// ServerClient's; the request's own content is not read.
					ServerNetwork.SendMapInfo msgSendMapInfo = new ServerNetwork.SendMapInfo(gameScreen.getMapName());
					HostServer.this.getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendMapInfo);
				}
				else if(message instanceof ServerNetwork.SendWeaponInfo)
				{
					ServerNetwork.SendWeaponInfo msg = (ServerNetwork.SendWeaponInfo)message;
					
					// Records the client's weapon and its upgrade state for the game screen.
					gameScreen.setClientGun(msg.weaponName);
					gameScreen.setClientWeaponUpgraded(msg.weaponUpgraded);
				}
				else if(message instanceof ServerNetwork.SendPowerUpBoosterActive)
				{
					ServerNetwork.SendPowerUpBoosterActive msg = (ServerNetwork.SendPowerUpBoosterActive)message;
					
					gameScreen.setClientPowerUpBoosterActive(msg.powerUpBoosterActive);
				}
				else if(message instanceof ServerNetwork.SendTrapBoosterActive)
				{
					ServerNetwork.SendTrapBoosterActive msg = (ServerNetwork.SendTrapBoosterActive)message;
					
					gameScreen.setClientTrapBoosterActive(msg.trapBoosterActive);
				}
			}
			
			public void disconnected (Connection c) {
				// Only named connections ever announced a join, so only they get a leave message
				// and are removed from the game; the position is sent as 0, 0.
				WhatConnection connection = (WhatConnection)c;
				
				if (connection.name != null) {					
					ServerClient.PlayerJoinLeave reply = new ServerClient.PlayerJoinLeave(connection.getID(), connection.name, false, 0, 0, Assets.prefs.getInteger("equippedPlayerSkin", 0));
					server.sendToAllExceptTCP(connection.getID(), reply);
					gameScreen.removePlayer(reply);
				}
			}
		});
		
		// If binding fails, the server is disposed before the exception is rethrown, so its
		// selector is released. start is reached only after a successful bind.
		try {
			server.bind(ServerNetwork.port, ServerNetwork.portUdp);
		} catch (IOException e) {
			server.dispose();
			throw e;
		}
		server.start();
	}
	
	/**
	 * Closes every connection and the listening sockets, then stops the update thread. The
	 * disconnected callback may run for each connection closed here.
	 */
	public void shutdown() {
		server.close();
		server.stop();
	}
	
	/**
	 * Broadcasts over TCP to every connection, including the local client's own connection.
	 */
	public void sendMessage(Object message) {
		server.sendToAllTCP(message);
	}
	
	public Server getServer() {
		return server;
	}
	
	/**
	 * Does nothing unless the game screen is the host. Each message goes to every connection
	 * except the one whose ID matches the local ServerClient.
	 */
	public void sendInfoStuff()
	{
		if(gameScreen.isHost())
		{			
			// The map message carries the map name and whether the host is still waiting for a
			// player.
			ServerNetwork.SendMap msgSendMap = new ServerNetwork.SendMap(gameScreen.getMapName(), gameScreen.isWaitingForPlayer(), false);
			gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendMap);

			// Only the House and Lab maps send sign codes. House sends four numbers, while Lab
			// sends six numbers and eight binary numbers.
			if(gameScreen.getWorld().getMapName().equals("House"))
			{
				ServerNetwork.SendInfoStuff msgSendInfoStuff = new ServerNetwork.SendInfoStuff(gameScreen.getWorld().getSignCode().getNumber1(),
						gameScreen.getWorld().getSignCode().getNumber2(), gameScreen.getWorld().getSignCode().getNumber3(), gameScreen.getWorld().getSignCode().getNumber4());
				gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendInfoStuff);
			}
			else if(gameScreen.getWorld().getMapName().equals("Lab"))
			{
				ServerNetwork.SendLabCodes msgSendLabCodes = new ServerNetwork.SendLabCodes(gameScreen.getWorld().getSignCode().getNumber1(),
						gameScreen.getWorld().getSignCode().getNumber2(), gameScreen.getWorld().getSignCode().getNumber3(), gameScreen.getWorld().getSignCode().getNumber4(), gameScreen.getWorld().getSignCode().getNumber5(),
						gameScreen.getWorld().getSignCode().getNumber6(), gameScreen.getWorld().getSignCode().getBinaryNumber1(), gameScreen.getWorld().getSignCode().getBinaryNumber2(), gameScreen.getWorld().getSignCode().getBinaryNumber3(),
						gameScreen.getWorld().getSignCode().getBinaryNumber4(), gameScreen.getWorld().getSignCode().getBinaryNumber5(), gameScreen.getWorld().getSignCode().getBinaryNumber6(), gameScreen.getWorld().getSignCode().getBinaryNumber7(), gameScreen.getWorld().getSignCode().getBinaryNumber8());
				gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendLabCodes);
			}
			
			// Requests the other side's skill-point info, sending the host's stored name (default
			// "Player") and equipped skin (default 0).
			ServerNetwork.SendRequireSkillPointsInfo msgSendRequireSkillPointsInfo = new ServerNetwork.SendRequireSkillPointsInfo(true, Assets.prefs.getString("playerName", "Player"),
					Assets.prefs.getInteger("equippedPlayerSkin", 0));
			gameScreen.getHostServer().getServer().sendToAllExceptTCP(gameScreen.getServerClient().id, msgSendRequireSkillPointsInfo);
		}
	}
	
	/**
	 * Straight-line distance between two points. For example, (0, 0) to (300, 400) is 500, which
	 * gives a shot volume of exactly 0.
	 */
	public float dst(float x, float y, float x2, float y2)
    {
        float x_d = x - x2;
        float y_d = y - y2;
        return (float) Math.sqrt(x_d * x_d + y_d * y_d);
    }

	public boolean isPlayerAutoJoined() 
	{
		return playerAutoJoined;
	}

	public void setPlayerAutoJoined(boolean playerAutoJoined)
	{
		this.playerAutoJoined = playerAutoJoined;
	}
	
	/**
	 * Per-connection state created by the server's newConnection override. name stays null until a
	 * Login with a usable name and matching version is accepted. It decides who is listed to
	 * joiners and who gets a leave message.
	 */
	static class WhatConnection extends Connection {
		public String name;
	}
}
