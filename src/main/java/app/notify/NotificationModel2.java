/*
 * Holds the settings for one notification that NotificationSender turns into a system
 * notification. Instances come only from the nested builder: chained setters fill it, then build()
 * copies the values into a new model and fills defaults for the three boxed fields left null.
 * After that the plain getters and setters apply no defaults, so a null set later stays null.
 */
package app.notify;

import android.content.Intent;

public class NotificationModel2 {
    private int appIcon;
    private String ticker;
    private String title;
    private String contentText;
    /**
     * Boxed so that null can mean unset; once built it holds epoch milliseconds.
     */
    private Long when;
    private int priority;
    /**
     * Boxed for the same reason: null means unset and becomes true in the constructor.
     */
    private Boolean autoCancel;
    private Boolean ongoing;
    /**
     * Bit flags handed unchanged to Notification.Builder.setDefaults; 0 when never set.
     */
    private int defaults;
    /**
     * Used as the notification ID, so posting again with the same value replaces the notification
     * shown under it; 0 if never set.
     */
    private int id;

    /**
     * Optional; when null NotificationSender posts the notification without a tap action.
     */
    private Intent intent;

    /**
     * Private, so build() is the only way in. Null time, auto-cancel and ongoing become the
     * current time, true and false, and these defaults are also written back into the builder, so
     * a second build() from the same builder reuses the first timestamp instead of taking a new
     * one.
     */
    private NotificationModel2(NotificationModelBuilder builder) {
        this.appIcon = builder.appIcon;
        this.ticker = builder.ticker;
        this.title = builder.title;
        this.contentText = builder.contentText;
        if (builder.when == null) {
            builder.when = System.currentTimeMillis();
        }
        this.when = builder.when;
        this.priority = builder.priority;
        if (builder.autoCancel == null) {
            builder.autoCancel = true;
        }

        this.autoCancel = builder.autoCancel;
        if (builder.ongoing == null) {
            builder.ongoing = false;
        }
        this.ongoing = builder.ongoing;
        this.defaults = builder.defaults;
        this.id = builder.id;
        this.intent = builder.intent;
    }

    public int getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(int appIcon) {
        this.appIcon = appIcon;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public Long getWhen() {
        return when;
    }

    public void setWhen(Long when) {
        this.when = when;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Boolean getAutoCancel() {
        return autoCancel;
    }

    public void setAutoCancel(Boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public Boolean getOngoing() {
        return ongoing;
    }

    public void setOngoing(Boolean ongoing) {
        this.ongoing = ongoing;
    }

    public int getDefaults() {
        return defaults;
    }

    public void setDefaults(int defaults) {
        this.defaults = defaults;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Fields are package-private so the outer constructor reads them directly; unset ints stay 0
     * and unset boxed fields stay null until build() fills them.
     */
    public static class NotificationModelBuilder {
        int appIcon;
        String ticker;
        String title;
        String contentText;
        Long when;
        int priority;
        Boolean autoCancel;
        Boolean ongoing;
        int defaults;
        int id;

        Intent intent;

        /**
         * Each call returns a new model; the builder stays usable and keeps any defaults an
         * earlier build wrote into it.
         */
        public NotificationModel2 build() {
            return new NotificationModel2(this);
        }

        public NotificationModelBuilder setAppIcon(int appIcon) {
            this.appIcon = appIcon;
            return this;
        }

        public NotificationModelBuilder setTicker(String ticker) {
            this.ticker = ticker;
            return this;
        }

        public NotificationModelBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NotificationModelBuilder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public NotificationModelBuilder setWhen(Long when) {
            this.when = when;
            return this;
        }

        public NotificationModelBuilder setPriority(int aPriority) {
            this.priority = aPriority;
            return this;
        }

        public NotificationModelBuilder setAutoCancel(Boolean aAutoCancel) {
            this.autoCancel = aAutoCancel;
            return this;
        }

        public NotificationModelBuilder setOngoing(Boolean aOngoing) {
            this.ongoing = aOngoing;
            return this;
        }

        public NotificationModelBuilder setDefaults(final int defaults) {
            this.defaults = defaults;
            return this;
        }

        public NotificationModelBuilder setId(int id) {
            this.id = id;
            return this;
        }

        public NotificationModelBuilder setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }
    }
}
