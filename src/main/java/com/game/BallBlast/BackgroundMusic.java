/*
 * Plays one background track at a time from the app's assets, through a single shared instance
 * that is created lazily. playBackgroundMusic builds a MediaPlayer for an asset name, or reuses
 * the current one when the name is unchanged, and restarts the track from the beginning. Pause,
 * resume, rewind and stop all act on that one player, and mIsPaused decides whether resume may
 * start it. Volume is stored on the instance, so a player built later picks it up. end releases
 * the player and resets all state, so the next play builds a fresh player.
 */
package com.game.BallBlast;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;

import com.gamelt.dnltz.mi.StringFog;

public class BackgroundMusic {
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static BackgroundMusic backgroundMusic = null;
    private MediaPlayer mBackgroundMediaPlayer;
    /**
     * Set only after pauseBackgroundMusic has actually paused a playing track. Play, rewind, stop
     * and end all clear it, so resume starts the player only after a real pause.
     */
    private boolean mIsPaused = true;
    private float mLeftVolume;
    private float mRightVolume;
    private String mCurrentPath;
    private Context mContext;
    private boolean mHasBGM = true;

    private BackgroundMusic(Context context){
        this.mContext = context;
        initData();
    }

    /**
     * Returns a prepared player only when the name exactly matches an entry at the top level of
     * the assets folder. It returns null if there is no match or if any step throws; in the second
     * case the half-built player is released first. A new player starts with the stored channel
     * volumes.
     */
    private MediaPlayer createMediaplayerFromAssets(String fileName) {
        MediaPlayer mediaPlayer = null;
        try {
            boolean isExist = false;
            String[] fileNames = mContext.getAssets().list("");
            for (String name : fileNames) {
                if(name.equals(fileName)){
                    isExist = true;
                    break;
                }
            }
            if(!isExist){
                return null;
            }
            AssetFileDescriptor assetFileDescritor = mContext.getAssets().openFd(fileName);
            MediaPlayer newPlayer = new MediaPlayer();
            mediaPlayer = newPlayer;
            newPlayer.setDataSource(assetFileDescritor.getFileDescriptor(), assetFileDescritor.getStartOffset(), assetFileDescritor.getLength());
            assetFileDescritor.close();
            newPlayer.prepare();
            newPlayer.setVolume(mLeftVolume, mRightVolume);
            return newPlayer;
        } catch (Exception e) {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            e.getMessage();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        return mediaPlayer;
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static BackgroundMusic getInstance(Context context){
        if(backgroundMusic == null){
            backgroundMusic = new BackgroundMusic(context);
        }
        return backgroundMusic;
    }

    /**
     * Resets to 0.5 volume per channel, no player and not paused. It drops the player reference
     * without releasing it, which is why end releases the player before calling this.
     */
    private void initData(){
        mLeftVolume = 0.5f;
        mRightVolume = 0.5f;
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        mCurrentPath = StringFog.decrypt(new byte[]{}, new byte[]{});
        mHasBGM = true;
    }

    private static boolean isViewVisible(View view) {
        return view.getParent() != null;
    }

    public void end() {
        if(this.mBackgroundMediaPlayer != null){
            this.mBackgroundMediaPlayer.release();
        }
        initData();
    }

    /**
     * Returns the mean of the two channel volumes, which setBackgroundVolume keeps equal: 0.5 and
     * 0.5 give 0.5. With no player it reports 0, though the stored volume still applies to the
     * next player.
     */
    public float getBackgroundVolume() {
        if(this.mBackgroundMediaPlayer != null){
            return (this.mLeftVolume + this.mRightVolume) / 2;
        }else{
            return 0.f;
        }
    }

    public boolean isBackgroundMusicPlaying() {
        return mBackgroundMediaPlayer == null ? false : mBackgroundMediaPlayer.isPlaying();
    }

    public boolean isPaused(){
        return mIsPaused;
    }

    public void pauseBackgroundMusic() {
        if(this.mBackgroundMediaPlayer != null && this.mBackgroundMediaPlayer.isPlaying()){
            this.mBackgroundMediaPlayer.pause();
            this.mIsPaused = true;
        }
    }

    public void play(){
        playBackgroundMusic(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    /**
     * A null path means replay the current asset. For the same name the existing player is reused;
     * for a different name the old player is released and a new one is built, so playing a then b
     * frees a's player. In every case the track restarts from zero. The player is stopped and then
     * prepared again, because a stopped MediaPlayer must be prepared before it can start.
     */
    public void playBackgroundMusic(String path, boolean isLoopt) {
        if(path == null){
            path = mCurrentPath;
        }
        if(this.mCurrentPath != null && mBackgroundMediaPlayer != null){
            if(!this.mCurrentPath.equals(path)){
                mBackgroundMediaPlayer.release();
                mBackgroundMediaPlayer = createMediaplayerFromAssets(path);
                mCurrentPath = path;
            }
        }else{
            mBackgroundMediaPlayer = createMediaplayerFromAssets(path);
            mCurrentPath = path;
        }
        if(mBackgroundMediaPlayer == null){
            this.mHasBGM = false;
            StringFog.decrypt(new byte[]{}, new byte[]{});
        }else{
            mBackgroundMediaPlayer.stop();
            mBackgroundMediaPlayer.setLooping(isLoopt);
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }
    }

    public void resumeBackgroundMusic() {
        if(this.mBackgroundMediaPlayer != null && mIsPaused){
            this.mBackgroundMediaPlayer.start();
            mIsPaused = false;
        }
    }

    public void rewindBackgroundMusic() {
        if(this.mBackgroundMediaPlayer != null){
            mBackgroundMediaPlayer.stop();
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }
    }

    /**
     * The volume is stored as well as applied, so a player created later starts at it.
     */
    public void setBackgroundVolume(float volume) {
        mLeftVolume = mRightVolume = volume;
        if(this.mBackgroundMediaPlayer != null){
            this.mBackgroundMediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * A stopped player is left unprepared and mIsPaused is cleared, so only play or rewind will
     * start it again.
     */
    public void stopBackgroundMusic() {
        if(this.mBackgroundMediaPlayer != null){
            this.mBackgroundMediaPlayer.stop();
            this.mIsPaused = false;
        }
    }
}
