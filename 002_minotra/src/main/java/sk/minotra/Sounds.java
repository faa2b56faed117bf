package sk.minotra;

public class Sounds
	
{
	public static int MUSIC_MENU =0;
	// Part 001's names: the playlist holds one track, so its menu and game share it.
	public static int SOUND_MENU =0;
	public static int SOUND_GAME =0;
	
/**
 * Indexed by sound id, parallel to the two arrays below; only id 0 has a file name, so ids 1 to 3
 * have a type and flags but no file.
 */
public static final String[] GAME_MUSIC_FILES =
{
	"/Bou.mid"
};

public static final byte[] GAME_SOUND_TYPES =
{
   sk.minotra.fx.SoundManager.KSTMIDI ,
   sk.minotra.fx.SoundManager.KSTMIDI ,
   sk.minotra.fx.SoundManager.KSTMIDI ,
   sk.minotra.fx.SoundManager.KSTMIDI 
};

public static final byte[] GAME_SOUND_FLAGS =
{
	sk.minotra.fx.SoundManager.KSfxFlgResumeAfterInterrupt , 
	sk.minotra.fx.SoundManager.KSfxFlgResumeAfterInterrupt , 
	sk.minotra.fx.SoundManager.KSfxFlgResumeAfterInterrupt , 
	sk.minotra.fx.SoundManager.KSfxFlgResumeAfterInterrupt 
};
	

	
}
