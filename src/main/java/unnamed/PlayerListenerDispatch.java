/*
 * Static Player.Listener hooks, one per player event, each taking the listener first and then that
 * event's values. Every method in the class has an empty body, so calling any of them neither
 * touches the listener nor changes any state. Deprecated forms such as onSeekProcessed,
 * onCuesLegacy and the Legacy-suffixed methods sit beside their current forms and are equally
 * empty.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public final class PlayerListenerDispatch {
    /**
     * The forward and back seek increment hooks both drop the value they receive.
     */
    public static void onSeekForwardIncrementChanged(
            Player.Listener listener, long seekForwardIncrementMs) {}

    public static void onSeekBackIncrementChanged(Player.Listener listener, long seekBackIncrementMs) {}

    @Deprecated
    public static void onSeekProcessed(Player.Listener listener) {}

    public static void onSkipSilenceEnabledChanged(Player.Listener listener, boolean skipSilenceEnabled) {}

    public static void onShuffleModeEnabledChanged(Player.Listener listener, boolean shuffleModeEnabled) {}

    /**
     * Width and height go unchecked, so any pair of values, negative ones included, is accepted
     * and ignored.
     */
    public static void onSurfaceSizeChanged(Player.Listener listener, int width, int height) {}

    public static void onTimelineChanged(
            Player.Listener listener, Timeline timeline, int reason) {}

    public static void onTrackSelectionParametersChanged(
            Player.Listener listener, TrackSelectionParameters parameters) {}

    public static void onTracksChanged(Player.Listener listener, Tracks tracks) {}

    public static void onVideoSizeChanged(Player.Listener listener, VideoSize videoSize) {}

    public static void onVolumeChanged(Player.Listener listener, float volume) {}

    public static void onAudioAttributesChanged(
            Player.Listener listener, AudioAttributes audioAttributes) {}

    public static void onAvailableCommandsChanged(
            Player.Listener listener, Player.Commands availableCommands) {}

    public static void onCues(Player.Listener listener, CueGroup cues) {}

    /**
     * The deprecated cue hook takes a raw List instead of a CueGroup and is likewise empty.
     */
    @Deprecated
    public static void onCuesLegacy(Player.Listener listener, List cues) {}

    public static void onDeviceInfoChanged(Player.Listener listener, DeviceInfo deviceInfo) {}

    public static void onDeviceVolumeChanged(Player.Listener listener, int volume, boolean muted) {}

    public static void onEvents(Player.Listener listener, Player player, Player.Events events) {}

    public static void onLoadingChanged(Player.Listener listener, boolean isLoading) {}

    public static void onIsPlayingChanged(Player.Listener listener, boolean isPlaying) {}

    @Deprecated
    public static void onPlayWhenReadyChangedLegacy(Player.Listener listener, boolean playWhenReady) {}

    public static void onMaxSeekToPreviousPositionChanged(
            Player.Listener listener, long maxSeekToPreviousPositionMs) {}

    /**
     * mediaItem may be null by its annotation, and the empty body never reads it.
     */
    public static void onMediaItemTransition(
            Player.Listener listener, @Nullable MediaItem mediaItem, int reason) {}

    public static void onMediaMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {}

    public static void onMetadata(Player.Listener listener, Metadata metadata) {}

    public static void onPlayWhenReadyChanged(Player.Listener listener, boolean playWhenReady, int reason) {}

    public static void onPlaybackParametersChanged(
            Player.Listener listener, PlaybackParameters playbackParameters) {}

    public static void onRepeatModeChanged(Player.Listener listener, int repeatMode) {}

    public static void onPlaybackStateChanged(Player.Listener listener, int playbackState) {}

    public static void onPlayerError(Player.Listener listener, PlaybackException error) {}

    /**
     * Unlike onPlayerError, this hook allows a null error, which it ignores.
     */
    public static void onPlayerErrorChanged(
            Player.Listener listener, @Nullable PlaybackException error) {}

    /**
     * The legacy state hook takes playWhenReady and playbackState together. onPlayWhenReadyChanged
     * and onPlaybackStateChanged take them separately.
     */
    @Deprecated
    public static void onPlayerStateChangedLegacy(
            Player.Listener listener, boolean playWhenReady, int playbackState) {}

    public static void onPlaylistMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {}

    @Deprecated
    public static void onPositionDiscontinuityLegacy(
            Player.Listener listener, int reason) {}

    /**
     * Takes the old and new positions plus a reason; the deprecated form above takes only the
     * reason.
     */
    public static void onPositionDiscontinuity(
            Player.Listener listener,
            Player.PositionInfo oldPosition,
            Player.PositionInfo newPosition,
            int reason) {}

    public static void onRenderedFirstFrame(Player.Listener listener) {}

    public static void onPlaybackSuppressionReasonChanged(
            Player.Listener listener, int playbackSuppressionReason) {}
}
