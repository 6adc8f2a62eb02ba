package com.quadalin.videoringtons.Service;

import android.service.notification.NotificationListenerService;

/**
 * Notification listener. Being an enabled listener is what lets the answer runnables in
 * MyCallScreenService read the active media sessions; it handles no notifications itself.
 */
public class Ring_ServiceDemo extends NotificationListenerService {
}
