/*
 * Converts server JSON into a TaskDetail and into SourceItem rows. Both parse methods build a new
 * model, copy each present key through a setter and turn numeric code strings into labels from the
 * held Context's string resources. For some keys they keep the raw code beside the label; for
 * others they keep only the label. Each method runs inside a single try block, so a read that
 * throws prints its trace and skips every later key. The partly filled model is still returned,
 * never null.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.content.Context;

import com.jalrolix.voffice.mb.R;

import org.json.JSONObject;

public class TaskJsonParser {
    /**
     * Used only to resolve label strings through getResources().getString, so it must be able to
     * reach the app's resources for as long as the parser is used.
     */
    private Context context;

    public TaskJsonParser(Context context) {
        this.context = context;
    }

    /**
     * Worked example: {"status":"2","isMajor":"0"} yields status "2" with statusText from
     * R.string.mission_dang_thuc_hien, and isMajor "0" with the R.string.lable_combina label. It
     * also gets the task_persion_approval_state_null text because approvalState is absent,
     * isClosed "0", and an empty NineTextRecord as permissions. Every other field keeps what a new
     * TaskDetail holds.
     */
    public TaskDetail parseTask(JSONObject jsonObject) {
        TaskDetail taskDetail = new TaskDetail();
        try {

            //task name
            if (jsonObject.has("taskName")) {
                // Free-text fields such as name, content and result are copied unchanged, with no
                // trimming or length check.
                taskDetail.setTaskName(jsonObject.getString("taskName"));
            }
            //content
            if (jsonObject.has("content")) {
                taskDetail.setContent(jsonObject.getString("content"));
            }

            //task result
            if (jsonObject.has("taskResult")) {
                taskDetail.setTaskResult(jsonObject.getString("taskResult"));
            }

            //task type
            if (jsonObject.has("taskType")) {
                // For taskType only the label is stored, never the raw code. Codes other than "1"
                // and "2" store nothing, so the task type stays as the new TaskDetail had it.
                if (jsonObject.getString("taskType").equals("1")) {
                    // Labels are looked up on every call rather than cached, so they follow the
                    // Context's current resource configuration.
                    String taskTypeValue = context.getResources().getString(R.string.str_tas_persion_type_task1);
                    taskDetail.setTaskType(taskTypeValue);

                } else if (jsonObject.getString("taskType").equals("2")) {
                    String taskTypeValue = context.getResources().getString(R.string.str_tas_persion_type_task2);
                    taskDetail.setTaskType(taskTypeValue);
                }
            }

            //field id
            if (jsonObject.has("fieldId")) {
                // Ids, names and the start and end times are copied as plain strings. No date
                // parsing happens here, so the times reach the model in the server's format.
                taskDetail.setFieldId(jsonObject.getString("fieldId"));
            }

            //field name
            if (jsonObject.has("fieldName")) {
                taskDetail.setFieldName(jsonObject.getString("fieldName"));
            }

            // start time
            if (jsonObject.has("startTime")) {
                taskDetail.setStartTime(jsonObject.getString("startTime"));
            }

            //end time
            if (jsonObject.has("endTime")) {
                taskDetail.setEndTime(jsonObject.getString("endTime"));

            }
            //commander id
            if (jsonObject.has("commanderId")) {
                // Commander and enforcement ids and names are stored separately; nothing here
                // checks that an id and its name both appear.
                taskDetail.setCommanderId(jsonObject.getString("commanderId"));
            }
            //commander name
            if (jsonObject.has("commanderName")) {
                taskDetail.setCommanderName(jsonObject.getString("commanderName"));
            }
            //enforcement id
            if (jsonObject.has("enforcementId")) {
                taskDetail.setEnforcementId(jsonObject.getString("enforcementId"));
            }
            //enforcement name
            if (jsonObject.has("enforcementName")) {
                taskDetail.setEnforcementName(jsonObject.getString("enforcementName"));
            }
            //file name
            if (jsonObject.has("fileName")) {
                // The three file fields are copied independently, so a detail may carry a file
                // name without an id or path.
                taskDetail.setFileName(jsonObject.getString("fileName"));
            }
            //file id
            if (jsonObject.has("fileId")) {
                taskDetail.setFileId(jsonObject.getString("fileId"));
            }
            //file path
            if (jsonObject.has("filePath")) {
                taskDetail.setFilePath(jsonObject.getString("filePath"));
            }
            //update Frequency
            if (jsonObject.has("updateFrequency")) {
                // updateFrequency also keeps only a label: "1", "2" and "3" pick the
                // task_menu_report_day, _week and _month strings, and any other code stores
                // nothing.
                if (jsonObject.getString("updateFrequency").equals("1")) {
                    String updateFrequencyValue = context.getResources().getString(R.string.task_menu_report_day);
                    taskDetail.setUpdateFrequency(updateFrequencyValue);
                } else if (jsonObject.getString("updateFrequency").equals("2")) {
                    String updateFrequencyValue = context.getResources().getString(R.string.task_menu_report_week);
                    taskDetail.setUpdateFrequency(updateFrequencyValue);
                } else if (jsonObject.getString("updateFrequency").equals("3")) {
                    String updateFrequencyValue = context.getResources().getString(R.string.task_menu_report_month);
                    taskDetail.setUpdateFrequency(updateFrequencyValue);
                }

            }
            //update status
            if (jsonObject.has("status")) {
                // status is stored raw before the label check, so a code outside "1" to "3", say
                // "4", still sets status but leaves statusText unset.
                taskDetail.setStatus(jsonObject.getString("status"));
                // Each branch calls getString again on the same key. The value does not change
                // between calls, so the chain behaves like one switch on the code.
                if (jsonObject.getString("status").equals("1")) {
                    String statusValue = context.getResources().getString(R.string.mission_chua_thuc_hien);
                    taskDetail.setStatusText(statusValue);

                } else if (jsonObject.getString("status").equals("2")) {
                    String statusValue = context.getResources().getString(R.string.mission_dang_thuc_hien);
                    taskDetail.setStatusText(statusValue);
                } else if (jsonObject.getString("status").equals("3")) {
                    String statusValue = context.getResources().getString(R.string.mission_da_hoan_thanh);
                    taskDetail.setStatusText(statusValue);
                }

            }
            //Task type 2
            if (jsonObject.has("taskType2")) {
                // taskType2 and receiver below follow the taskType pattern and keep only the
                // label. Here codes "1" and "2" get labels; for receiver, codes "1" to "3" do.
                if (jsonObject.getString("taskType2").equals("1")) {
                    String taskTypeValue = context.getResources().getString(R.string.str_tas_persion_type_task2_1);
                    taskDetail.setTaskType2(taskTypeValue);

                } else if (jsonObject.getString("taskType2").equals("2")) {
                    String taskTypeValue = context.getResources().getString(R.string.str_tas_persion_type_task2_2);
                    taskDetail.setTaskType2(taskTypeValue);
                }
            }

            //Receiver
            if (jsonObject.has("receiver")) {
                if (jsonObject.getString("receiver").equals("1")) {
                    String receiverValue = context.getResources().getString(R.string.str_tas_persion_reciver_1);
                    taskDetail.setReceiver(receiverValue);

                } else if (jsonObject.getString("receiver").equals("2")) {
                    String receiverValue = context.getResources().getString(R.string.str_tas_persion_reciver_2);
                    taskDetail.setReceiver(receiverValue);

                } else if (jsonObject.getString("receiver").equals("3")) {
                    String receiverValue = context.getResources().getString(R.string.str_tas_persion_reciver_3);
                    taskDetail.setReceiver(receiverValue);
                }
            }

            //Completed Percent
            if (jsonObject.has("completedPercent")) {
                // completedPercent is copied as text with no range or number check, so "abc" or
                // "150" pass through unchanged.
                taskDetail.setCompletedPercent(jsonObject.getString("completedPercent"));

            }
            //Rating Point
            if (jsonObject.has("ratingPoint")) {
                // The raw rating is kept first. Codes "1" to "6" also set a label from
                // task_persion_rating1 to task_persion_rating6, so "0", "7" or "" keep the code
                // with no ratingText.
                taskDetail.setRatingPoint(jsonObject.getString("ratingPoint"));

                if (jsonObject.getString("ratingPoint").equals("1")) {
                    String ratingPointValue = context.getResources().getString(R.string.task_persion_rating1);
                    taskDetail.setRatingText(ratingPointValue);

                } else if (jsonObject.getString("ratingPoint").equals("2")) {
                    String ratingPointValue = context.getResources().getString(R.string.task_persion_rating2);
                    taskDetail.setRatingText(ratingPointValue);

                } else if (jsonObject.getString("ratingPoint").equals("3")) {
                    String ratingPointValue = context.getResources().getString(R.string.task_persion_rating3);
                    taskDetail.setRatingText(ratingPointValue);

                } else if (jsonObject.getString("ratingPoint").equals("4")) {
                    String ratingPointValue = context.getResources().getString(R.string.task_persion_rating4);
                    taskDetail.setRatingText(ratingPointValue);
                } else if (jsonObject.getString("ratingPoint").equals("5")) {
                    String ratingPointValue = context.getResources().getString(R.string.task_persion_rating5);
                    taskDetail.setRatingText(ratingPointValue);
                } else if (jsonObject.getString("ratingPoint").equals("6")) {
                    String ratingPointValue = context.getResources().getString(R.string.task_persion_rating6);
                    taskDetail.setRatingText(ratingPointValue);
                }
            }

            //commandType
            if (jsonObject.has("commandType")) {
                // commandType and taskPath are copied raw; no label is derived from them.
                taskDetail.setCommandType(jsonObject.getString("commandType"));
            }

            //taskPath
            if (jsonObject.has("taskPath")) {
                taskDetail.setTaskPath(jsonObject.getString("taskPath"));
            }

            //approvalState
            if (jsonObject.has("approvalState")) {
                // Unlike the other coded keys, every path here sets approval text. Codes "1" to
                // "4" get their own strings. Any other value, such as "0", gets
                // task_persion_approval_state_null, the same text used when the key is missing.
                taskDetail.setApprovalState(jsonObject.getString("approvalState"));
                if (jsonObject.getString("approvalState").equals("1")) {
                    String approvalStateValue = context.getResources().getString(R.string.str_task_approvaled);
                    taskDetail.setApprovalText(approvalStateValue);
                } else if (jsonObject.getString("approvalState").equals("2")) {
                    String approvalStateValue = context.getResources().getString(R.string.sign_status_refused);
                    taskDetail.setApprovalText(approvalStateValue);
                } else if (jsonObject.getString("approvalState").equals("3")) {
                    String approvalStateValue = context.getResources().getString(R.string.task_persion_approval_state3);
                    taskDetail.setApprovalText(approvalStateValue);
                } else if (jsonObject.getString("approvalState").equals("4")) {
                    String approvalStateValue = context.getResources().getString(R.string.task_persion_approval_state4);
                    taskDetail.setApprovalText(approvalStateValue);
                } else {
                    String approvalStateValue = context.getResources().getString(R.string.task_persion_approval_state_null);
                    taskDetail.setApprovalText(approvalStateValue);
                }
            } else {
                String approvalStateValue = context.getResources().getString(R.string.task_persion_approval_state_null);
                taskDetail.setApprovalText(approvalStateValue);
            }

            //approvalComment
            if (jsonObject.has("approvalComment")) {
                taskDetail.setApprovalComment(jsonObject.getString("approvalComment"));
            }
            //Major
            if (jsonObject.has("isMajor")) {
                // Any value other than exactly "1", including "0" or "", is labelled with
                // R.string.lable_combina.
                taskDetail.setIsMajor(jsonObject.getString("isMajor"));
                taskDetail.setIsMajorText(context.getResources().getString(jsonObject.getString("isMajor").equals("1")
                        ? R.string.lable_chu_tri : R.string.lable_combina));
            }

            //Org name
            if (jsonObject.has("orgName")) {
                taskDetail.setOrgName(jsonObject.getString("orgName"));
            }

            //isClosed
            if (jsonObject.has("isClosed")) {
                // A missing isClosed becomes "0", so once parsing reaches this key the field is
                // always set.
                taskDetail.setIsClosed(jsonObject.getString("isClosed"));
            } else {
                taskDetail.setIsClosed("0");
            }

            //permissions for task
            NineTextRecord nineTextRecord = new NineTextRecord();
            if (jsonObject.has("permissionsForTask")) {
                // getJSONObject throws if the value is not an object. The catch then skips the
                // permission assignment and every key after it, so permissions, orgId and the
                // contact fields stay unset.
                JSONObject jsonNineTextItem = jsonObject.getJSONObject("permissionsForTask");
                // Slots follow a fixed order: delete, edit, receiveTask, rejectReceive, reAssign,
                // close, update, approve and rejectApprove fill first through ninth. Code reading
                // the record must use the same positions.
                if (jsonNineTextItem.has("delete")) {
                    nineTextRecord.setFirst(jsonNineTextItem.getString("delete"));
                }
                if (jsonNineTextItem.has("edit")) {
                    nineTextRecord.setSecond(jsonNineTextItem.getString("edit"));
                }
                if (jsonNineTextItem.has("receiveTask")) {
                    nineTextRecord.setThird(jsonNineTextItem.getString("receiveTask"));
                }
                if (jsonNineTextItem.has("rejectReceive")) {
                    nineTextRecord.setFourth(jsonNineTextItem.getString("rejectReceive"));
                }
                if (jsonNineTextItem.has("reAssign")) {
                    nineTextRecord.setFifth(jsonNineTextItem.getString("reAssign"));
                }
                if (jsonNineTextItem.has("close")) {
                    nineTextRecord.setSixth(jsonNineTextItem.getString("close"));
                }
                if (jsonNineTextItem.has("update")) {
                    nineTextRecord.setSeventh(jsonNineTextItem.getString("update"));
                }
                if (jsonNineTextItem.has("approve")) {
                    nineTextRecord.setEighth(jsonNineTextItem.getString("approve"));
                }
                if (jsonNineTextItem.has("rejectApprove")) {
                    nineTextRecord.setNinth(jsonNineTextItem.getString("rejectApprove"));
                }
            }
            taskDetail.setPermissions(nineTextRecord);

            //orgId
            if (jsonObject.has("orgId")) {
                // orgId, isCompleted, parentId and the commander and enforcement contact fields
                // are copied raw. They come last, so a failure anywhere above leaves them unset.
                taskDetail.setOrgId(jsonObject.getString("orgId"));
            }

            //isCompleted
            if (jsonObject.has("isCompleted")) {
                taskDetail.setIsCompleted(jsonObject.getString("isCompleted"));
            }

            //parentId
            if (jsonObject.has("parentId")) {
                taskDetail.setParentId(jsonObject.getString("parentId"));
            }
            //commanderMobilePhone
            if (jsonObject.has("commanderMobilePhone")) {
                // No format check is made on phone numbers or email addresses; whatever string the
                // server sends is stored.
                taskDetail.setCommanderMobilePhone(jsonObject.getString("commanderMobilePhone"));
            }
            //commanderEmail
            if (jsonObject.has("commanderEmail")) {
                taskDetail.setCommanderEmail(jsonObject.getString("commanderEmail"));
            }
            //commanderOrgName
            if (jsonObject.has("commanderOrgName")) {
                taskDetail.setCommanderOrgName(jsonObject.getString("commanderOrgName"));
            }
            //enforcementMobilePhone
            if (jsonObject.has("enforcementMobilePhone")) {
                taskDetail.setEnforcementMobilePhone(jsonObject.getString("enforcementMobilePhone"));
            }
            //enforcementEmail
            if (jsonObject.has("enforcementEmail")) {
                taskDetail.setEnforcementEmail(jsonObject.getString("enforcementEmail"));
            }

        } catch (Exception e) {
            // Any exception, from a JSON read or a resource lookup, is only printed. The caller
            // receives the detail built so far and cannot tell that parsing stopped early.
            e.printStackTrace();
        }
        return taskDetail;
    }

    /**
     * Builds a new SourceItem. Its fields start as empty strings, so a missing key reads back as
     * "" rather than null.
     */
    public SourceItem parseSource(JSONObject jsonObject) {
        SourceItem sourceItem = new SourceItem();
        try {
            //sourceMapId
            if (jsonObject.has("sourceMapId")) {
                sourceItem.setSourceMapId(jsonObject.getString("sourceMapId"));
            }
            //sourceName
            if (jsonObject.has("sourceName")) {
                sourceItem.setSourceName(jsonObject.getString("sourceName"));
            }

            //sourceId
            if (jsonObject.has("sourceId")) {
                // sourceId is stored separately from sourceMapId; the two are not cross-checked.
                sourceItem.setSourceId(jsonObject.getString("sourceId"));
            }

            //sourceType
            if (jsonObject.has("sourceType")) {
                // The raw code is stored before labelling, and only codes "1", "3", "4", "5", "7"
                // and "8" get a sourceTypeName. Codes such as "2" or "6" leave it "", and
                // SourceListAdapter then shows the type line as "()". For code "1" the adapter
                // uses the label as the row title instead of sourceName.
                sourceItem.setSourceType(jsonObject.getString("sourceType"));
                if (jsonObject.getString("sourceType").equals("1")) {
                    String sourceTypeValue = context.getResources().getString(R.string.str_tas_persion_source_type1);
                    sourceItem.setSourceTypeName(sourceTypeValue);
                } else if (jsonObject.getString("sourceType").equals("3")) {
                    String sourceTypeValue = context.getResources().getString(R.string.str_tas_persion_source_type3);
                    sourceItem.setSourceTypeName(sourceTypeValue);
                } else if (jsonObject.getString("sourceType").equals("4")) {
                    String sourceTypeValue = context.getResources().getString(R.string.str_tas_persion_source_type4);
                    sourceItem.setSourceTypeName(sourceTypeValue);
                } else if (jsonObject.getString("sourceType").equals("5")) {
                    String sourceTypeValue = context.getResources().getString(R.string.str_tas_persion_source_type5);
                    sourceItem.setSourceTypeName(sourceTypeValue);
                } else if (jsonObject.getString("sourceType").equals("7")) {
                    String sourceTypeValue = context.getResources().getString(R.string.str_tas_persion_source_type7);
                    sourceItem.setSourceTypeName(sourceTypeValue);
                } else if (jsonObject.getString("sourceType").equals("8")) {
                    String sourceTypeValue = context.getResources().getString(R.string.str_tas_persion_source_type8);
                    sourceItem.setSourceTypeName(sourceTypeValue);
                }
            }

            //objectId
            if (jsonObject.has("objectId")) {
                // objectId is copied raw; it is not checked against objectType.
                sourceItem.setObjectId(jsonObject.getString("objectId"));
            }

            //objectType
            if (jsonObject.has("objectType")) {
                // objectType keeps the raw code and labels codes "1" to "4"; other codes leave
                // objectTypeName as "".
                sourceItem.setObjectType(jsonObject.getString("objectType"));
                if (jsonObject.getString("objectType").equals("1")) {
                    String objectTypeValue = context.getResources().getString(R.string.str_tas_persion_object_type1);
                    sourceItem.setObjectTypeName(objectTypeValue);
                } else if (jsonObject.getString("objectType").equals("2")) {
                    String objectTypeValue = context.getResources().getString(R.string.str_tas_persion_object_type2);
                    sourceItem.setObjectTypeName(objectTypeValue);
                } else if (jsonObject.getString("objectType").equals("3")) {
                    String objectTypeValue = context.getResources().getString(R.string.str_tas_persion_object_type3);
                    sourceItem.setObjectTypeName(objectTypeValue);
                } else if (jsonObject.getString("objectType").equals("4")) {
                    String objectTypeValue = context.getResources().getString(R.string.str_tas_persion_object_type4);
                    sourceItem.setObjectTypeName(objectTypeValue);
                }
            }

        } catch (Exception e) {
            // As in parseTask, an exception is printed and the partly filled item is returned.
            e.printStackTrace();
        }
        return sourceItem;
    }

}
