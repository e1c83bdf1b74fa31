// Stands in for SnowPlayer's PlayerService (an unserved library): a service whose player `v` keeps the play
// state and the position in its playlist.
package snow.player;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PlayerService extends Service {
    public final Player v = new Player();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Play state and playlist position of the service's player. */
    public static final class Player {
        public boolean playing;
        public int position;
        public int playlistSize;

        public void playPause() {
            playing = !playing;
        }

        public void skipToNext() {
            if (playlistSize > 0) position = (position + 1) % playlistSize;
        }

        public void skipToPrevious() {
            if (playlistSize > 0) position = (position - 1 + playlistSize) % playlistSize;
        }
    }
}
