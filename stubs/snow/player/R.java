// Stands in for the SnowPlayer library's generated R: its error strings live in the app's resources
// (res/values/merged1.xml), so each id points at the app R field of the same name.
package snow.player;

public final class R {
    public static final class string {
        public static int snow_error_no_error = com.lanterel.azlpds.R.string.snow_error_no_error;
        public static int snow_error_only_wifi_network = com.lanterel.azlpds.R.string.snow_error_only_wifi_network;
        public static int snow_error_player_error = com.lanterel.azlpds.R.string.snow_error_player_error;
        public static int snow_error_network_error = com.lanterel.azlpds.R.string.snow_error_network_error;
        public static int snow_error_file_not_found = com.lanterel.azlpds.R.string.snow_error_file_not_found;
        public static int snow_error_data_load_failed = com.lanterel.azlpds.R.string.snow_error_data_load_failed;
        public static int snow_error_get_url_failed = com.lanterel.azlpds.R.string.snow_error_get_url_failed;
        public static int snow_error_out_of_memory = com.lanterel.azlpds.R.string.snow_error_out_of_memory;
        public static int snow_error_prepare_music_item_failed = com.lanterel.azlpds.R.string.snow_error_prepare_music_item_failed;
        public static int snow_error_play_position_out_of_bounds = com.lanterel.azlpds.R.string.snow_error_play_position_out_of_bounds;
        public static int snow_error_unknown_error = com.lanterel.azlpds.R.string.snow_error_unknown_error;
    }
}
