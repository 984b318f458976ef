/*
 * Extends the SDK's OppoPushMessageService with an empty body, so all its behaviour is inherited
 * unchanged.
 */
package com.dratetra.mokemen.push;

import com.netease.nimlib.sdk.mixpush.OppoPushMessageService;

public class MyOppoPushMessageService  extends OppoPushMessageService {
}
