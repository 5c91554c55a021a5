// Stand-in for the server's player.
package net.minecraft.server.v1_9_R1;

public class EntityPlayer{

	public boolean gliding;

	public boolean cB(){ return gliding; }
}
