/*
 * Inflates the frame panel layout and keeps its FrameImageView in a public field; it builds the
 * same view tree and exposes the same view as FrameImageHolder.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.zhui.client2718895.R;
import cn.zhui.client2718895.component.FrameImageView;
import cn.zhui.client2718895.component.ModulePageLayout;

public final class FrameImagePanel extends LinearLayout {
    public FrameImageView frameImage;
    
    public FrameImagePanel(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, R.layout.panel_frame, this);
        this.frameImage = (FrameImageView)findViewById(R.id.panel_frame_frame_image);
    }
}
