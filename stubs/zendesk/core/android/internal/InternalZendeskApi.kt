// Stand-in for the Zendesk SDK (not served): marks its internal API.
package zendesk.core.android.internal

public annotation class InternalZendeskApi
