package sk.minotra.fx;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays sounds on a fixed number of channels with one Player each; iLastPlayed holds the sound id
 * per channel, or -1 when none.
 */
public class SoundManager
{
  public static final byte KSTMIDI = 0;
  public static final byte KSTWAV = 1;
  
  private static final String KMIMETypes[] = {"audio/midi", "audio/x-wav"};
  
  public static final byte KSfxFlgPlayIn2ndChannel = (byte) 0x01;
  
  public static final byte KSfxFlgPlayIn3rdChannel = (byte) 0x02;
  
  public static final byte KSfxFlgResumeAfterInterrupt = (byte) 0x04;
   
  private int iChannelCnt;
  
  private byte[] iSfxFlagList;
  
  private String[] iSfxNameList;
  
  private byte[] iSfxTypeList;
  
  private boolean iIsSoundOn;
  private boolean iIsMusicOn;
  
  private boolean iIsInitialized;
  
  public static final int KDefVolume = 70;
  
  private int[] iVolume;
  
  private Player[] iPlayer;
  
  private int[] iLastPlayed;
  		
  /** 
   * C'tor.
   * @param aChannelCnt channel count
   */
  public SoundManager(int aChannelCnt)
  {
    iIsSoundOn = true;
    iIsMusicOn = true;
      
    iChannelCnt = aChannelCnt;
    int i = aChannelCnt;
    iVolume = new int[aChannelCnt];
    iPlayer = new Player[aChannelCnt];
    iLastPlayed = new int[aChannelCnt];
    // Every channel starts at volume 70 with nothing played.
    while (i-- != 0)
    {
      iVolume[i] = KDefVolume; 
      iLastPlayed[i] = -1;
    }
  }
  
  /** 
   * Creates a new player and initializes it with data. 
   * @param aPlayer player closed if creation fails
   * @param aFileName file to load
   * @return Created player
   */
  private Player InitializePlayer(Player aPlayer, String aFileName, int aType)
  {
    Player player = aPlayer;
    try
    {
    	// Any failure, including a missing resource, returns null and closes the player that was
    	// passed in.
    	player = Manager.createPlayer(getClass().getResourceAsStream(aFileName), KMIMETypes[aType]);
      return player;
    }
    catch (Throwable t)
    {
      if (player != null)
        player.close();
      player = null; 
      return player;
    }
  }
  
  /** 
   * Stores file name and type of a sound effect in the playlist. 
   * @param aSfxId id of sound effect
   * @param aFileName file to load
   * @return Success
   */
  private boolean InitializeSfx(int aSfxId, String aFileName, int aType)
  {
    iSfxNameList[aSfxId] = aFileName;
    iSfxTypeList[aSfxId] = (byte) aType;
    
    return true;
  }
  
  /** 
   * Releases a media resource. 
   * @param aSfxId id of sound effect
   */
  private void ReleaseSfx(int aSfxId)
  {
    
    // Only channel 0 is checked, so sounds played on other channels are not stopped here.
    int channel = 0;
    
    if (iLastPlayed[channel] != aSfxId)
      return;
    
    iLastPlayed[channel] = -1;
    
    
    Stop(channel);
  }
  
  /**
   * Releases the entire media playlist. Does nothing if not initialized. 
   */
  public void Release()
  {
    if (!iIsInitialized)
      return;
    
    int aCnt = iSfxFlagList.length; 
    for (int i = 0; i < aCnt; i++)
      ReleaseSfx(i);
    iSfxFlagList = null;
    
    iIsInitialized = false;
  }
  
  /**
   * Does nothing.
   * @param aFileNames ignored
   */
  public static void LoadSfxList(String[] aFileNames)
  {
 
  }
  
  /**
   * Loads a list of sound filenames as the playlist. 
   * @param aFileNames File(s) to load. Member does not own data and must free it.
   */
  public boolean LoadPlayList(String[] aFileNames, byte[] aTypes, byte[] aFlags)
  {
    // The arrays are kept by reference rather than copied, so later changes to them also change
    // the playlist.
    Release();
    
    iSfxFlagList = aFlags;
    iSfxNameList = aFileNames;
    iSfxTypeList = aTypes;
    
    iIsInitialized = true;
    return true;
  }
  
  /**
   * Changes a media file name in playlist. 
   * @param aSfxId id of track to change
   * @param aFileName filename to change into
   * @param aFlags flags to apply
   * @return success
   */
  public boolean ChangeSfxInPlayList(int aSfxId, String aFileName, byte aType, byte aFlags)
  {
    if (!iIsInitialized)
      return false;
    ReleaseSfx(aSfxId);
    
    iSfxFlagList[aSfxId] = aFlags;
    
   return InitializeSfx(aSfxId, aFileName, aType);
  }
  
  /**
   * Does nothing. 
   * @param fname ignored
   * @return always true
   */
  public static boolean PlaySfx(String fname)
  {
    return true;
  }
  
  /**
   * Plays music. 
   * @param aSfxId sound effect to play
   * @param aRepeat number of repeat (0 = no repeat, -1 = infinite)
   * @return Success
   */
  public boolean Play(int aSfxId, int aRepeat)
  {
    if (!iIsSoundOn)
      return true;
    
    if (!iIsInitialized)
      return true;
    
    // Sounds flagged for the second channel are skipped below, so only channel 0 ever plays.
    int channel = (iSfxFlagList[aSfxId] & KSfxFlgPlayIn2ndChannel) == 0 ? 0 : 1;
    
    if (channel != 0)
        return true;
    
    // do not play anything at 0 volume level
    if (iVolume[channel] == 0)
    {
      return true;
    }
    
    // A different sound closes the old player and makes a new one; the same sound reuses its
    // player, restarted from a stop.
    if (iLastPlayed[channel] != aSfxId)
    {
      Stop(channel);
      iPlayer[channel] = InitializePlayer(iPlayer[channel], iSfxNameList[aSfxId], iSfxTypeList[aSfxId]);
    } else
    {
      // some optimization: no need to re-create the player
      try
      {
    	iPlayer[channel].stop();  
      }
      catch (Throwable t) {}
    }
    
    if (iPlayer[channel] == null)
      return false;
		
    // 0 is mapped to 1 so that the sound plays once; -1 loops forever.
    if (aRepeat == 0)
      aRepeat = 1;
    iPlayer[channel].setLoopCount(aRepeat);
    
    try
    {
      VolumeControl volCtrl;
      if ( (volCtrl = (VolumeControl) iPlayer[channel].getControl("VolumeControl")) != null )
        volCtrl.setLevel( iVolume[channel] );
      iPlayer[channel].start();
    }
    catch (Throwable t)
    {
      // On a start failure the player is kept, but it is marked as nothing played, so the next
      // Play creates a new one.
      iLastPlayed[channel] = -1;
      return false;
    }
    
    iLastPlayed[channel] = aSfxId;
    return true;
  }
	
  /** 
   * Stops playing music. 
   */
  public void Stop()
  {
    for (int i = 0; i < iChannelCnt; i++)
      Stop(i);
  }

  /** 
   * Stops playing music. 
   * @param aChannelId 
   */
  public void Stop(int aChannelId)
  {    
          
    if ((iPlayer[aChannelId] == null) )
        return;
    
    try
    {
        int state = iPlayer[aChannelId].getState();
        // stop is only called in states where it applies; close is called anyway and the slot
        // cleared.
        if (state == Player.PREFETCHED || state == Player.STARTED)
          iPlayer[aChannelId].stop();  
    }
    
    
    catch (Throwable t) {}
    iPlayer[aChannelId].close();
    iPlayer[aChannelId] = null;
    
    iLastPlayed[aChannelId] = -1;
  }
  
  /** 
   * Turns on/off sound effects. 
   * @param aOn sound on
   */
  public void SetSoundOn(boolean aOn)
  {
    iIsSoundOn = aOn;
    
    if (!aOn)
        Stop();
    
  }
  
  /** 
   * Turns on/off music. Turning off music automatically stops playing. 
   * @param aOn music on
   */
  public void SetMusicOn(boolean aOn)
  {
    iIsMusicOn = aOn;
    if (!aOn)
      Stop();
    
  }
  
  /** 
   * Checks if sound is on. 
   * @return sound on
   */
  public boolean IsSoundOn()
  {
    return iIsSoundOn;
  }
  
  /** 
   * Checks if music is on. 
   * @return music on
   */
  public boolean IsMusicOn()
  {
    return iIsMusicOn;
  }
  
  /** 
   * Changes sound level. Changing sound level to 0 stops a playing channel. 
   * @param aChannelId channel to change volume on
   * @param aLevel new sound level (0 - 100)
   */
  public void SetVolume(int aChannelId, int aLevel)
  {
    // The level is clamped to 0..100; a level of 0 on a started player stops the channel instead
    // of muting it.
    if (aLevel < 0)
      aLevel = 0;
    else if (aLevel > 100)
      aLevel = 100;
    
    iVolume[aChannelId] = aLevel;
    Player p = iPlayer[aChannelId];
    if ((p != null) && (p.getState() == Player.STARTED))
    {
      if (aLevel != 0)
      {
        VolumeControl volCtrl;
        if ( (volCtrl = (VolumeControl) p.getControl("VolumeControl")) != null )
          volCtrl.setLevel( iVolume[aChannelId] );
      } else
        Stop(aChannelId);
    }
  }
  
  /** 
   * Returns volume of channel.  
   * @param aChannel volume channel number
   * @return sound level
   */
  public int GetVolume(int aChannel)
  {
    return iVolume[aChannel];
  }
  
  /** 
   * Checks if the song was played. 
   * @param aSfxId id of sound effect in list
   * @return true, if the sound effect was played before calling Stop() for its channel.
   */
  public boolean IsPlaying(int aSfxId)
  {
    int channel = (iSfxFlagList[aSfxId] & KSfxFlgPlayIn2ndChannel) == 0 ? 0 : 1;
        
    // True only if aSfxId is the sound last played on that channel.
    if (iLastPlayed[channel] == aSfxId)
        return true;
    
    return false;
  }
  
  /** 
   * Re-sets sound track to play if last sound of this channel. 
   * @param aSfxId id of sound effect in list
   */
  public void replay(int aSfxId)
  {
    int channel = (iSfxFlagList[aSfxId] & KSfxFlgPlayIn2ndChannel) == 0 ? 0 : 1;
        
    if (iLastPlayed[channel] != aSfxId)
        return;
    
    Player player = iPlayer[channel];
    // Media time 0 is taken to mean the player has not started yet, so playback is started again
    // with infinite looping.
    if (player.getMediaTime() == 0)
    {
        Play(aSfxId, -1);
    }
  }
}
