// Stands in for the Alipay security SDK (apdid) report request model (used only as a type here).
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportRequest {
}
