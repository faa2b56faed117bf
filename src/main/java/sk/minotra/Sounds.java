package sk.minotra;

public class Sounds
	
{
	public static int MUSIC_MENU =0;
	public static int MUSIC_GAME =1;
	public static int MUSIC_RESULT =2;
	
/**
 * Indexed by sound id, parallel to the two arrays below; only ids 0 to 2 have a file name, so id 3
 * has a type and flags but no file.
 */
public static final String[] GAME_MUSIC_FILES =
{
	"/Bou.mid",
	"/Game.mid",
	"/Result.mid"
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
