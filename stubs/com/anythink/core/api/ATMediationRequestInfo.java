// Stand-in for the ad SDK's mediation request settings; the app passes none.
package com.anythink.core.api;

public class ATMediationRequestInfo {
}
