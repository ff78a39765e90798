/*
 * Inflates the frame panel layout into this linear layout and keeps its FrameImageView in a public
 * field, so callers can set the picture without looking the view up again.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.FrameImageView;
import cn.zhui.client2718895.component.ModulePageLayout;

public final class FrameImageHolder extends LinearLayout {
    public FrameImageView frameImage;
    
    public FrameImageHolder(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, R.layout.panel_frame, this);
        this.frameImage = (FrameImageView)findViewById(R.id.panel_frame_frame_image);
    }
}
