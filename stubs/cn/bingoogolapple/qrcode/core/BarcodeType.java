// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), not served by any registry: which codes the scanner reads.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType { ALL, ONLY_QR_CODE }
