package bubble.monkey;

import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class VideoAds {

    /**
     * Hands the video-ads mediation agent to the activity, which reports its pause and resume to it.
     */
    public VideoAds() {
        CarnivalActivity._activity.mMediationAgent = SupersonicFactory.getInstance();
    }
}
