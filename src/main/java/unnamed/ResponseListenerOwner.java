package unnamed;

/**
 * Whatever sends the backup-domain and device-info requests; BackupDomainResponseListener and
 * DeviceInfoResponseListener take it but keep no reference to it.
 */
public interface ResponseListenerOwner {
}
