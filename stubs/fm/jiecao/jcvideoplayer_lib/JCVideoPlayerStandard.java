package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the JieCao video player library's standard player view, which no registry here
 * serves: an empty frame that the article layout can inflate. It plays nothing.
 */
public class JCVideoPlayerStandard extends FrameLayout {

    /**
     * Only the inflation constructor; the library's player also has one taking just a Context.
     */
    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
